/*
 * Carries the optional booking id for the cancellation reason list sheet. fromBundle rebuilds it
 * from the navigation Bundle.
 */
package app.booking.cancellation

import android.os.Bundle
import androidx.navigation.NavArgs

data class DriverDetailsCancellationReasonListBottomSheetFragmentArgs(
    val bookingId: String? = null
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): DriverDetailsCancellationReasonListBottomSheetFragmentArgs {
            bundle.classLoader = DriverDetailsCancellationReasonListBottomSheetFragmentArgs::class.java.classLoader
            return DriverDetailsCancellationReasonListBottomSheetFragmentArgs(
                bookingId = if (bundle.containsKey("bookingId")) {
                    bundle.getString("bookingId")
                } else null
            )
        }
    }
}
