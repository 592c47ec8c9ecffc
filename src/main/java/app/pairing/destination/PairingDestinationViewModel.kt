package app.pairing.destination

import android.app.Application
import app.actions.DestinationDismissedAdapter
import app.actions.GoToCreateFavouriteAdapter
import app.actions.GoToFavouriteActionsAdapter
import app.actions.OnDestinationSelectedAdapter
import app.address.AddressRepository
import app.addresssearch.SearchAddressBaseViewModel
import app.banner.BannerMessenger
import app.banner.ProfileRefreshSource
import app.booking.address.AddressStore
import app.booking.address.AddressStoreProvider
import app.location.LocationSource
import app.navigation.NavigationAction
import app.text.StringResolver
import com.belronex.passengerapp.presentation.base.navigate
import com.belronex.taxis1010.R

/**
 * Destination search screen for the pairing flow; a chosen address is saved to the store rather
 * than returned to a caller.
 */
class PairingDestinationViewModel(
    application: Application,
    addressRepository: AddressRepository,
    locationSource: LocationSource,
    destinationDismissedAdapter: DestinationDismissedAdapter,
    goToCreateFavouriteAdapter: GoToCreateFavouriteAdapter,
    goToFavouriteActionsAdapter: GoToFavouriteActionsAdapter,
    pairingFlow: ProfileRefreshSource,
    destinationStore: AddressStoreProvider,
    onFinished: OnDestinationSelectedAdapter,
) : SearchAddressBaseViewModel(
    application,
    addressRepository,
    locationSource,
    destinationDismissedAdapter,
    goToCreateFavouriteAdapter,
    goToFavouriteActionsAdapter,
) {
    /**
     * Constructor parameters are kept under the narrower types the class uses. This compiles only
     * because each argument type is a subtype of its field type.
     */
    private val pairingFlow: BannerMessenger = pairingFlow
    private val destinationStore: AddressStore = destinationStore
    private val onFinished: () -> Unit = onFinished

    override val title: String
        get() = StringResolver.getString(
            this,
            R.string.pair_pay_destination_screen_title,
        )

    /**
     * The address is saved before the finish callback runs and before the screen closes, so the
     * store already holds the selection when either of those happens.
     */
    override suspend fun onSelection() {
        destinationStore.save(selectedAddress)
        onFinished()
        closeScreen()
    }

    /**
     * Back goes through the pairing flow messenger rather than the base class default.
     */
    override fun navigateBack() {
        navigate(this, pairingFlow, NavigationAction.BACK)
    }
}
