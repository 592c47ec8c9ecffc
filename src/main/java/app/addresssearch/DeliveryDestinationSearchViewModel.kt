/*
 * Sets up the shared address search for a delivery destination. SearchAddressBaseViewModel runs
 * the search, and this subclass supplies the screen title. Once a result is chosen, it saves the
 * address through an AddressSaver and then dismisses. Back navigation goes to
 * DeliveryDestinationRoute.
 */
package app.addresssearch

import android.app.Application
import app.actions.DeliveryAddressDismissedAdapter
import app.actions.GoToCreateFavouriteDeliveryAdapter
import app.actions.GoToFavouriteActionsDeliveryAdapter
import app.booking.Navigator
import app.booking.ProfileRefreshSource
import app.booking.address.AddressSaver
import app.booking.address.AddressSaverSource
import app.core.CoreDependency
import app.resources.getString
import app.routes.DeliveryDestinationRoute
import app.session.SessionDependency
import com.belronex.passengerapp.presentation.base.navigate
import com.belronex.taxis1010.R

class DeliveryDestinationSearchViewModel(application: Application, coreDependency: CoreDependency, sessionDependency: SessionDependency, onDismissed: DeliveryAddressDismissedAdapter, goToCreateFavourite: GoToCreateFavouriteDeliveryAdapter, goToFavouriteActions: GoToFavouriteActionsDeliveryAdapter, navigator: ProfileRefreshSource, addressSaver: AddressSaverSource) : SearchAddressBaseViewModel(application, coreDependency, sessionDependency, onDismissed, goToCreateFavourite, goToFavouriteActions) {

    /**
     * The constructor takes a ProfileRefreshSource and an AddressSaverSource, but keeps them only
     * as Navigator and AddressSaver, so only those interfaces are used here.
     */
    private val navigator: Navigator = navigator
    private val addressSaver: AddressSaver = addressSaver

    override fun getTitle() = getString(R.string.delivery_form_destination_title)

    /**
     * Saving comes before requestDismiss, so the address is stored before the screen is asked to
     * close; selectedAddress is passed as it is, even if it is null.
     */
    override suspend fun onSelection() {
        addressSaver.save(selectedAddress)
        requestDismiss()
    }

    override fun navigateBack() {
        navigate(navigator, DeliveryDestinationRoute)
    }
}
