/*
 * Loads one fleet's fare with the current offer's coupons and, when coupons exist, a coupon-free
 * fare at the same time. coroutineScope returns only after both requests finish. Each success is
 * stored on that fleet's option state and emits FareUpdated, and failures are ignored.
 */
package app.booking.offer

import com.belronex.passengerapp.presentation.base.ViewModelEvents
import entities.Fleet
import events.FareUpdated
import result.DataResult
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun OfferViewModelImpl.fetchFare(fleet: Fleet) {
    val coupons = currentOffer?.let { it.couponList.toList() }
    coroutineScope {
        val fareDeferred = async { offerRepository.getFare(fleet, coupons) }
        val discountedFareDeferred = async {
            // When there are no coupons or the list is empty, this yields null and hits the else
            // branch, so domainDiscountedFare keeps its previous value.
            coupons?.takeIf { it.isNotEmpty() }?.let { offerRepository.getFare(fleet, null) }
        }
        when (val result = fareDeferred.await()) {
            is DataResult.Success -> {
                // If the fleet has no entry in fleetOptionStates, nothing is stored, but
                // FareUpdated is still emitted.
                fleetOptionStates[fleet]?.domainFare = result.value
                ViewModelEvents.emit(this@fetchFare, analytics, FareUpdated)
            }
            else -> { /* Do nothing */ }
        }
        when (val result = discountedFareDeferred.await()) {
            is DataResult.Success -> {
                fleetOptionStates[fleet]?.domainDiscountedFare = result.value
                ViewModelEvents.emit(this@fetchFare, analytics, FareUpdated)
            }
            else -> { /* Do nothing */ }
        }
    }
    // This runs after both results are handled, so the rows are rebuilt even when both requests
    // failed.
    buildOfferRows()
}
