package assigning

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.booking.FetchAndUpdateCurrentBookingAsyncUseCase
import app.booking.FetchAndUpdateCurrentBookingSyncUseCase
import booking.Booking
import booking.BookingStatus
import events.Event
import components.StopItem
import lf.BookingLocal
import trip.Trip

/**
 * The wait for a driver: a new wait message each refresh, up the steps of the wait, until a driver
 * is assigned ([driverAssigned]). The trip's details open in a sheet ([tripDetailsShown]), from which
 * the passenger calls ([goToCall]) or cancels, with a reason ([goToCancellationReasons]); [end] leaves.
 */
class AssigningDriverViewModel(
    application: Application,
    fetchAndUpdateCurrentBookingAsyncUseCase: FetchAndUpdateCurrentBookingAsyncUseCase,
    fetchAndUpdateCurrentBookingSyncUseCase: FetchAndUpdateCurrentBookingSyncUseCase,
    bookingLocal: BookingLocal,
    bookingRepository: repository.BookingRepository,
    updateStep: suspend () -> Any?,
    val end: suspend () -> Any?,
    val goToCall: () -> Any?,
    val goToCancellationReasons: (Any?, Any?) -> Any?,
) : RideTrackingViewModel(application, fetchAndUpdateCurrentBookingAsyncUseCase, fetchAndUpdateCurrentBookingSyncUseCase, bookingLocal, bookingRepository, updateStep) {

    val driverAssigned = MutableLiveData<Event<Booking>>()

    /** How far the wait has gone, of [STEPS]. */
    val currentStep = MutableLiveData(0)

    /** Whether the trip's details sheet is open. */
    val tripDetailsShown = MutableLiveData(false)

    /** The trip of the booking followed: its pickup and destination. */
    val trip: Trip? get() = booking?.let { Trip(it.pickupAddress?.description, it.dropOffAddress?.description) }

    /** The booking's stops, for the trip's details. */
    val stops: List<StopItem>? get() = booking?.stops?.mapNotNull { it.description?.let(::StopItem) }

    /** The reasons to cancel the booking followed are asked for. */
    fun cancel() {
        booking?.bookingId?.let { goToCancellationReasons(it, null) }
    }

    override fun onBooking(booking: Booking) {
        if (booking.status == BookingStatus.ASSIGNING_DRIVER) {
            currentStep.value = minOf((currentStep.value ?: 0) + 1, STEPS)
        } else {
            driverAssigned.value = Event(booking)
        }
    }

    companion object {
        const val STEPS = 4
    }
}
