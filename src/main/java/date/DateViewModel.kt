package date

/** The prebooking's details under their second name; see [app.prebooking.ui.FlightInfoViewModel]. */
typealias DateViewModel = app.prebooking.ui.FlightInfoViewModel
