package app.addresssearch

import android.app.Application

import com.belronex.passengerapp.presentation.base.navigate
import com.belronex.taxis1010.R

import app.actions.DeliveryAddressDismissedRef
import app.actions.GoToCreateFavouriteSecondRef
import app.actions.GoToFavouriteActionsSecondRef
import app.actions.OnDestinationAddressSetRef
import app.directions.ErrorMessageDirection
import app.mappers.DefaultResultMapper
import app.mappers.ResultMapper
import app.navigator.AppNavigator
import app.navigator.Navigator
import app.places.PlaceDetailsRepository
import app.provider.NavigationProvider
import app.text.getString

class SearchPrebookingConfirmationDestinationAddressViewModel(
        application: Application,
        navigationProvider: NavigationProvider,
        useCaseProvider: PlaceDetailsRepository,
        deliveryAddressDismissedRef: DeliveryAddressDismissedRef,
        goToCreateFavouriteSecondRef: GoToCreateFavouriteSecondRef,
        goToFavouriteActionsSecondRef: GoToFavouriteActionsSecondRef,
        navigator: AppNavigator,
        resultMapper: DefaultResultMapper,
        onSelectionComplete: OnDestinationAddressSetRef,
) : SearchAddressBaseViewModel(
        application = application,
        navigationProvider = navigationProvider,
        useCaseProvider = useCaseProvider,
        deliveryAddressDismissedRef = deliveryAddressDismissedRef,
        goToCreateFavouriteSecondRef = goToCreateFavouriteSecondRef,
        goToFavouriteActionsSecondRef = goToFavouriteActionsSecondRef
) {

    /**
     * The constructor takes concrete types, but they are kept under their interface types so that
     * only the interface members are used here.
     */
    private val navigator: Navigator = navigator
    private val resultMapper: ResultMapper = resultMapper
    /**
     * The injected reference is stored as a plain function type and called with no arguments.
     */
    private val onSelectionComplete: () -> Unit = onSelectionComplete

    override val headerTitle: String
        get() = getString(R.string.generic_header_destination)

    /**
     * Order matters: the selected address is mapped first, then the completion callback runs, then
     * the base class finishes the selection.
     */
    override suspend fun onSelection() {
        resultMapper.map(selectedAddress)
        onSelectionComplete()
        onSelected()
    }

    override fun showErrorMessage() {
        // Errors always go to a separate error screen through this navigator, not through a dialog
        // on this screen.
        navigate(navigator, ErrorMessageDirection)
    }
}
