/*
 * Fetches the ETA for a point. Success sends DomainEta to bookingFlow and stores the minutes in
 * pendingSnapIndex (4.7 truncates to 4). Error sets it to null, which ShowErrorCoroutine reads as
 * no ETA.
 */
package app.booking4

import app.event.DomainEta
import results.DataResult

suspend fun BookingViewModel.fetchEtaForCoordinates(latitude: Double, longitude: Double) {
    bookingEvents.clear()
    when (val result = pricingRepository.fetchEta(latitude, longitude)) {
        is DataResult.Success -> {
            val etaMinutes = (result.value as Number).toInt()
            bookingFlow.send(DomainEta(etaMinutes))
            pendingSnapIndex = etaMinutes
        }
        is DataResult.Error -> {
            bookingEvents.clear()
            pendingSnapIndex = null
        }
    }
}
