/*
 * Lets the user pick a destination address while pairing. It reuses the address search screen from
 * the base class and supplies only the title, what happens on a selection and where back
 * navigation leads. A selection is handled in a fixed order: the address is saved to the store,
 * then the finished callback runs, then the screen closes.
 */
package app.pairing.destination

import android.app.Application
import app.actions.DestinationDismissedAdapter
import app.actions.OnDestinationSelectedAdapter
import app.actions.GoToCreateFavouriteTripAdapter
import app.actions.GoToFavouriteActionsTripAdapter
import app.addresssearch.SearchAddressBaseViewModel
import app.banner.BannerMessenger
import app.banner.ProfileRefreshSource
import app.booking.address.AddressStore
import app.booking.address.AddressStoreProvider
import app.core.CoreDependency
import app.session.SessionDependency
import app.navigation.NavigationAction
import app.text.StringResolver
import com.belronex.passengerapp.presentation.base.navigate
import com.belronex.taxis1010.R

class PairingDestinationViewModel(
    application: Application,
    coreDependency: CoreDependency,
    sessionDependency: SessionDependency,
    destinationDismissedAdapter: DestinationDismissedAdapter,
    goToCreateFavouriteAdapter: GoToCreateFavouriteTripAdapter,
    goToFavouriteActionsAdapter: GoToFavouriteActionsTripAdapter,
    pairingFlow: ProfileRefreshSource,
    destinationStore: AddressStoreProvider,
    onFinished: OnDestinationSelectedAdapter,
) : SearchAddressBaseViewModel(
    application,
    coreDependency,
    sessionDependency,
    destinationDismissedAdapter,
    goToCreateFavouriteAdapter,
    goToFavouriteActionsAdapter,
) {
    private val pairingFlow: BannerMessenger = pairingFlow
    private val destinationStore: AddressStore = destinationStore
    private val onFinished: () -> Unit = onFinished

    override fun getTitle(): String =
        StringResolver.getString(
            this,
            R.string.pair_pay_destination_screen_title,
        )

    /**
     * The store is written before onFinished runs, so code reached from the callback finds the new
     * address already saved. The screen is closed last.
     */
    override suspend fun onSelection() {
        destinationStore.save(selectedAddress)
        onFinished()
        closeScreen()
    }

    /**
     * Back goes through navigate with pairingFlow as the target, rather than through closeScreen
     * as a selection does.
     */
    override fun navigateBack() {
        navigate(this, pairingFlow, NavigationAction.BACK)
    }
}
