package passenger.placebooking

import result.DataResult
import java.time.ZonedDateTime

/** The rules a booking is placed under. */
interface BookingPolicy

/** The passenger's payment settings for a booking. */
interface PaymentSettings

/** Lets the user pick a pickup time (within a range for a date); the picked time, or why there is none. */
interface Scheduler {
    suspend fun schedule(time: ZonedDateTime?): DataResult<ZonedDateTime>

    suspend fun scheduleRange(start: ZonedDateTime?, end: ZonedDateTime?): DataResult<ZonedDateTime>
}

/** The location permission request and the app's settings page, as the coordinator asks for them. */
interface PermissionHelper {
    val locationPermissions: LocationPermissions
    val settings: SettingsPage

    interface LocationPermissions {
        suspend fun requestLocation(showRationale: Boolean)
    }

    interface SettingsPage {
        fun prepare()
    }
}
