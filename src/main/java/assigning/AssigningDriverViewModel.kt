package assigning

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.booking.FetchAndUpdateCurrentBookingAsyncUseCase
import app.booking.FetchAndUpdateCurrentBookingSyncUseCase
import booking.Booking
import booking.BookingStatus
import events.Event
import lf.BookingLocal

/**
 * The wait for a driver: a new wait message each refresh, up the steps of the wait, until a driver
 * is assigned ([driverAssigned]). The trip's details are the driver's details page; [end] leaves.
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
    val goToTripDetails: () -> Any?,
) : RideTrackingViewModel(application, fetchAndUpdateCurrentBookingAsyncUseCase, fetchAndUpdateCurrentBookingSyncUseCase, bookingLocal, bookingRepository, updateStep) {

    val driverAssigned = MutableLiveData<Event<Booking>>()

    /** How far the wait has gone, of [STEPS]. */
    val currentStep = MutableLiveData(0)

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
