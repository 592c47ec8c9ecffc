/*
 * Sets up the shared address search for a delivery pickup. SearchAddressBaseViewModel runs the
 * search, and this subclass supplies the pickup title. Once a result is chosen, it saves the
 * address through a pickup AddressSaver and then dismisses. Back navigation goes to
 * DeliveryPickupRoute.
 */
package app.addresssearch

import android.app.Application
import app.actions.CreateFavouriteRouter
import app.actions.GoToFavouriteActionsAdapter
import app.actions.PickupAddressDismissedHandler
import app.booking.Navigator
import app.booking.ProfileRefreshSource
import app.booking.address.AddressSaver
import app.booking.address.PickupAddressSaverSource
import app.core.CoreDependency
import app.resources.getString
import app.routes.DeliveryPickupRoute
import app.session.SessionDependency
import com.belronex.passengerapp.presentation.base.navigate
import com.belronex.taxis1010.R

class PickupSearchViewModel(application: Application, coreDependency: CoreDependency, sessionDependency: SessionDependency, onDismissed: PickupAddressDismissedHandler, goToCreateFavourite: CreateFavouriteRouter, goToFavouriteActions: GoToFavouriteActionsAdapter, navigator: ProfileRefreshSource, addressSaver: PickupAddressSaverSource) : SearchAddressBaseViewModel(application, coreDependency, sessionDependency, onDismissed, goToCreateFavourite, goToFavouriteActions) {

    /**
     * The constructor takes a ProfileRefreshSource and a PickupAddressSaverSource, but keeps them
     * only as Navigator and AddressSaver.
     */
    private val navigator: Navigator = navigator
    private val addressSaver: AddressSaver = addressSaver

    override fun getTitle() = getString(R.string.delivery_form_pickup_title)

    /**
     * Saves the address before requestDismiss, so it is stored before the screen is asked to
     * close; a null selectedAddress is passed on unchanged.
     */
    override suspend fun onSelection() {
        addressSaver.save(selectedAddress)
        requestDismiss()
    }

    override fun navigateBack() {
        navigate(navigator, DeliveryPickupRoute)
    }
}
