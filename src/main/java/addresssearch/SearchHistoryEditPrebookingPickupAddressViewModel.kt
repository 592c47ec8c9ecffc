package addresssearch

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.addresssearch.SearchAddressBaseViewModel
import app.core.CoreDependency
import app.event.Action
import app.resources.getString
import app.session.SessionDependency
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.taxis1010.R
import historyprebooking.HistoryEditPrebookingViewModel
import kotlinx.coroutines.launch

/**
 * The history edit's pickup step: the address chosen becomes the prebooking's pickup, which the edit
 * sends to the backend; then the step closes.
 */
class SearchHistoryEditPrebookingPickupAddressViewModel(
    application: Application,
    coreDependency: CoreDependency,
    sessionDependency: SessionDependency,
    private val edit: HistoryEditPrebookingViewModel,
    onDismissed: () -> Unit,
    goToCreateFavourite: (Action.CreateFavourite) -> Any?,
    goToFavouriteActions: (DomainFavourite) -> Unit,
) : SearchAddressBaseViewModel(application, coreDependency, sessionDependency, onDismissed, goToCreateFavourite, goToFavouriteActions) {

    override fun getTitle() = getString(R.string.generic_header_pickup)

    override suspend fun onSelection() {
        edit.update(mapOf("pickupAddress" to (selectedAddress ?: return)))
        requestDismiss()
    }

    /** The address held is confirmed (a favourite chosen from its actions). */
    fun onSelectionConfirmed() {
        viewModelScope.launch { onSelection() }
    }
}
