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
) : RideTrackingViewModel(application, fetchAndUpdateCurrentBookingAsyncUseCase, fetchAndUpdateCurrentBookingSyncUseCase, bookingLocal, bookingRepository, updateStep)
