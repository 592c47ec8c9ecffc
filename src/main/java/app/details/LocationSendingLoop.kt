/*
 * Sends the user's location for the current booking, then waits the configured interval in
 * seconds, until the coroutine stops or sending is false.
 */
package app.details

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun DriverDetailsViewModel.locationSendingLoop(sending: Boolean) {
    while (currentCoroutineContext().isActive && sending) {
        locationSender.sendUserLocation(booking?.bookingId)
        // The interval is read again on every pass and converted to milliseconds, so a setting of
        // 5 waits 5000 ms.
        delay(settings.getUserLocationInterval().toLong().times(1_000L))
    }
}
