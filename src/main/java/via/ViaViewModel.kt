package via

/** The prebooking's view model under the name that its stop (via) step's refs take; see [app.prebooking.ui.FlightInfoViewModel]. */
typealias ViaViewModel = app.prebooking.ui.FlightInfoViewModel
