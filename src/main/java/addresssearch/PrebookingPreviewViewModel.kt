package addresssearch

import android.app.Application
import app.addresssearch.SearchAddressBaseViewModel
import androidx.lifecycle.viewModelScope
import app.booking.address.SaveAddress
import kotlinx.coroutines.launch
import app.core.CoreDependency
import app.event.Action
import app.resources.getString
import app.session.SessionDependency
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.taxis1010.R
import messaging.BannerMessengerImpl

/**
 * The prebooking confirmation's via search: the address picked is saved as the booking's via point
 * [viaId] ([saveAddress]), the confirmation reads its stops again ([onViaSet]), and the step closes.
 */
class PrebookingPreviewViewModel(
    application: Application,
    coreDependency: CoreDependency,
    sessionDependency: SessionDependency,
    onDismissed: () -> Unit,
    goToCreateFavourite: (Action.CreateFavourite) -> Any?,
    goToFavouriteActions: (DomainFavourite) -> Any?,
    val navigator: BannerMessengerImpl,
    private val saveAddress: SaveAddress,
    private val onViaSet: () -> Any?,
) : SearchAddressBaseViewModel(application, coreDependency, sessionDependency, onDismissed, goToCreateFavourite, goToFavouriteActions) {

    var viaId: String? = null

    override fun getTitle() = getString(R.string.via_cell_title)

    /** The address held is confirmed (a favourite chosen from its actions). */
    fun onContinue() {
        viewModelScope.launch { onSelection() }
    }

    override suspend fun onSelection() {
        saveAddress.save(selectedAddress?.copy(id = viaId))
        onViaSet()
        requestDismiss()
    }
}
