/*
 * Sets the prebook button's visibility from the location-permission check, then fetches promo
 * eligibility and shows the notes.
 */
package app.booking.offer

import kotlinx.coroutines.flow.update

private suspend fun OfferViewModelImpl.fetchConfig() {

    uiStateFlow.update {
        it.copy(isPrebookButtonVisible = hasLocationPermission.invoke())
    }

    fetchPromoEligibility()
    notesVisibleLiveData.postValue(true)
}
