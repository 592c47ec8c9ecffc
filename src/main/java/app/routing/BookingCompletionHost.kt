package app.routing

/**
 * Routes out of a finished booking: confirmation, pairing info dismissal and ending the flow.
 */
interface BookingCompletionHost {
    fun end()

    suspend fun onBookingConfirmed()

    suspend fun onPairingInfoSelectionDismissed()
}
