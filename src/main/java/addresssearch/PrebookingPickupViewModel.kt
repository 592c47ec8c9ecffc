package addresssearch

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.addresssearch.SearchAddressBaseViewModel
import app.core.CoreDependency
import app.event.Action
import app.mappers.ResultMapper
import app.resources.getString
import app.session.SessionDependency
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.taxis1010.R
import kotlinx.coroutines.launch

/**
 * The prebooking confirmation's pickup search: the address picked is sent to the booking placed
 * ([resultMapper]), the confirmation reads its pickup again ([onPickupAddressSet]), and the step closes.
 */
class PrebookingPickupViewModel(
    application: Application,
    coreDependency: CoreDependency,
    sessionDependency: SessionDependency,
    onDismissed: () -> Unit,
    goToCreateFavourite: (Action.CreateFavourite) -> Any?,
    goToFavouriteActions: (DomainFavourite) -> Any?,
    private val resultMapper: ResultMapper,
    private val onPickupAddressSet: () -> Any?,
) : SearchAddressBaseViewModel(application, coreDependency, sessionDependency, onDismissed, goToCreateFavourite, goToFavouriteActions) {

    override fun getTitle() = getString(R.string.generic_header_pickup)

    override suspend fun onSelection() {
        resultMapper.map(selectedAddress)
        onPickupAddressSet()
        requestDismiss()
    }

    /** The address held is confirmed (a favourite chosen from its actions). */
    fun onSelectionConfirmed() {
        viewModelScope.launch { onSelection() }
    }
}
