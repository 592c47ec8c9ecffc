/*
 * Supplies the destination-specific parts of the shared address search view model: the header
 * title, the steps run once an address is chosen, and how errors are shown. Six constructor
 * arguments go to SearchAddressBaseViewModel. The navigator, result mapper and completion callback
 * are kept in private fields. onSelectionConfirmed starts the selection steps in viewModelScope.
 */
package app.addresssearch

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import com.belronex.passengerapp.presentation.base.navigate
import com.belronex.taxis1010.R

import app.actions.DeliveryAddressDismissedRef
import app.actions.GoToCreateFavouriteSecondRef
import app.actions.GoToFavouriteActionsSecondRef
import app.actions.OnDestinationAddressSetRef
import app.directions.ErrorMessageDirection
import app.mappers.DefaultResultMapper
import app.mappers.ResultMapper
import messaging.BannerMessengerImpl as AppNavigator
import messaging.BannerMessenger as Navigator
import app.session.SessionDependency as PlaceDetailsRepository
import app.core.CoreDependency as NavigationProvider
import app.resources.getString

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
        application,
        navigationProvider,
        useCaseProvider,
        deliveryAddressDismissedRef,
        goToCreateFavouriteSecondRef,
        goToFavouriteActionsSecondRef
) {

    private val navigator: Navigator = navigator
    private val resultMapper: ResultMapper = resultMapper
    /**
     * The completion ref is held as a function with no arguments, and its return value is ignored.
     */
    private val onSelectionComplete: () -> Any? = onSelectionComplete

    override fun getTitle() = getString(R.string.generic_header_destination)

    /**
     * Maps the selected address first, then runs the callback, and dismisses last, so the request
     * to close comes only after both calls have returned.
     */
    override suspend fun onSelection() {
        resultMapper.map(selectedAddress)
        onSelectionComplete()
        requestDismiss()
    }

    /** The address held is confirmed (a favourite chosen from its actions). */
    fun onSelectionConfirmed() {
        // Runs the suspend work in viewModelScope, so it is cancelled if the view model is cleared
        // before it finishes.
        viewModelScope.launch { onSelection() }
    }

    override fun showErrorMessage() {
        // Uses the same navigate extension as the recent-address path, here with the error
        // direction.
        navigate(navigator, ErrorMessageDirection)
    }
}
