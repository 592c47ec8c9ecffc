package booking

/** Reads the current booking again from the backend into the device's store. */
typealias RefreshBookingUseCase = app.booking.FetchAndUpdateCurrentBookingSyncUseCase
