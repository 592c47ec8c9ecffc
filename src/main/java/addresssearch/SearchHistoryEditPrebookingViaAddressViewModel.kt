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
 * The history edit's stop step: the address chosen takes the place of the stop [viaId] (or is added
 * as a new stop when [viaId] is null) on the prebooking, which the edit sends to the backend; then
 * the step closes.
 */
class SearchHistoryEditPrebookingViaAddressViewModel(
    application: Application,
    coreDependency: CoreDependency,
    sessionDependency: SessionDependency,
    private val edit: HistoryEditPrebookingViewModel,
    onDismissed: () -> Unit,
    goToCreateFavourite: (Action.CreateFavourite) -> Any?,
    goToFavouriteActions: (DomainFavourite) -> Unit,
) : SearchAddressBaseViewModel(application, coreDependency, sessionDependency, onDismissed, goToCreateFavourite, goToFavouriteActions) {

    var viaId: String? = null

    override fun getTitle() = getString(R.string.address_search_add_stop)

    override suspend fun onSelection() {
        val address = selectedAddress ?: return
        val stops = edit.booking.value?.stops.orEmpty()
        edit.update(mapOf("stops" to if (viaId != null && stops.any { it.id == viaId }) stops.map { if (it.id == viaId) address.copy(id = viaId) else it } else stops + address))
        requestDismiss()
    }

    /** The address held is confirmed (a favourite chosen from its actions). */
    fun onSelectionConfirmed() {
        viewModelScope.launch { onSelection() }
    }
}
