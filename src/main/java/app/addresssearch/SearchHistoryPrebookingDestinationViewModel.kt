/*
 * Sets up the shared address search for the destination of a prebooking from history. The chosen
 * address is saved, then the caller's onSuccess callback runs, and then the screen dismisses. Back
 * navigation goes to PrebookingDestinationRoute.
 */
package app.addresssearch

import android.app.Application
import app.actions.DestinationAddressDismissedRef
import app.actions.PrebookingCreateFavouriteAdapter
import app.actions.PrebookingFavouriteActionsAdapter
import app.booking.Navigator
import app.booking.ProfileRefreshSource
import app.booking.address.AddressSaver
import app.booking.address.AddressSaverFactory
import app.core.CoreDependency
import app.historyroutes.PrebookingDestinationRoute
import app.resources.getString
import app.session.SessionDependency
import com.belronex.passengerapp.presentation.base.navigate
import com.belronex.taxis1010.R

class SearchHistoryPrebookingDestinationViewModel(application: Application, coreDependency: CoreDependency, sessionDependency: SessionDependency, onDismissed: DestinationAddressDismissedRef, goToCreateFavourite: PrebookingCreateFavouriteAdapter, goToFavouriteActions: PrebookingFavouriteActionsAdapter, navigator: ProfileRefreshSource, addressSaver: AddressSaverFactory, onSuccess: () -> Unit) : SearchAddressBaseViewModel(application, coreDependency, sessionDependency, onDismissed, goToCreateFavourite, goToFavouriteActions) {

    /**
     * The constructor takes a ProfileRefreshSource and an AddressSaverFactory, but keeps them only
     * as Navigator and AddressSaver.
     */
    private val navigator: Navigator = navigator
    private val addressSaver: AddressSaver = addressSaver
    private val onSuccess: () -> Unit = onSuccess

    override fun getTitle() = getString(R.string.generic_header_destination)

    /**
     * The order is save, then onSuccess, then requestDismiss, so the callback runs only after save
     * returns and before the dismissal is requested; an exception from save skips both.
     */
    override suspend fun onSelection() {
        addressSaver.save(selectedAddress)
        onSuccess()
        requestDismiss()
    }

    override fun navigateBack() {
        navigate(navigator, PrebookingDestinationRoute)
    }
}
