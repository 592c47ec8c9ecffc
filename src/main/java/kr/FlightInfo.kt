package kr

/**
 * A flight row from the airline and flight number, the flight's time and the terminal, one line
 * each; [eventsListener] takes clicks on the row.
 */
fun FlightInfo(
    airline: String?,
    flightInfoTitle: String?,
    terminal: String?,
    eventsListener: (() -> Unit)? = null,
) = app.ui.model.FlightInfo(airline, flightInfoTitle, terminal, eventsListener)
