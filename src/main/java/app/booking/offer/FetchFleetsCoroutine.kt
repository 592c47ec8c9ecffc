/*
 * Delegates to addressFieldChangedAction for the FLEETS section, passing false.
 */
package app.booking.offer

import sections.OfferSection

suspend fun OfferViewModelImpl.fetchFleets() {
    addressFieldChangedAction(OfferSection.FLEETS, false)
}
