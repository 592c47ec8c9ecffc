package sp

import android.app.Application
import app.booking.FetchAndUpdateCurrentBookingAsyncUseCase
import app.booking.FetchAndUpdateCurrentBookingSyncUseCase
import assigning.RideTrackingViewModel
import lf.BookingLocal

/** A booking that waits for the passenger's or the payment's confirmation, followed until it moves on. */
class PendingElnoViaViewModel(
    application: Application,
    fetchAndUpdateCurrentBookingAsyncUseCase: FetchAndUpdateCurrentBookingAsyncUseCase,
    fetchAndUpdateCurrentBookingSyncUseCase: FetchAndUpdateCurrentBookingSyncUseCase,
    bookingLocal: BookingLocal,
    bookingRepository: repository.BookingRepository,
    updateStep: suspend () -> Any?,
    private val goToCancellationReasons: (String) -> Unit,
) : RideTrackingViewModel(application, fetchAndUpdateCurrentBookingAsyncUseCase, fetchAndUpdateCurrentBookingSyncUseCase, bookingLocal, bookingRepository, updateStep) {

    /** The reasons to cancel the booking that waits are asked for. */
    fun cancel() {
        booking?.bookingId?.let(goToCancellationReasons)
    }
}
