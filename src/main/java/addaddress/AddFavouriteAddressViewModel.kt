/*
 * Drives the address page of a favourite flow. Each change to the query restarts a search whose
 * matches land in results, and the address the user taps goes with the current favourite type to
 * the injected confirm step. The type has to be set before that tap, or CUSTOM is sent. Back first
 * tries navigateBack and finishes the flow as not completed only when that reports false.
 */
package addaddress

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import addresssearch.AddressSearchUseCase
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.passengerapp.presentation.base.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import navigation.NavigationHandler
import profile.ProfileRefreshSource
import resources.ResourceProvider

/**
 * The address page of a favourite flow: searches what the user types and takes the address they
 * pick, with the flow's type, to the confirm page; the clickable text leaves the page.
 */
open class AddFavouriteAddressViewModel(
    application: Application,
    private val navigationHandler: NavigationHandler,
    private val addressSearchUseCase: AddressSearchUseCase,
    val resourceProvider: ResourceProvider,
    private val clickableTextAction: () -> Unit,
    val profileRefreshSource: ProfileRefreshSource,
    private val goToConfirmFavourite: (DomainFavouriteType, DomainAddress) -> Unit,
) : BaseViewModel(application) {

    var favouriteType = DomainFavouriteType.CUSTOM
        private set

    val results = MutableLiveData<List<DomainAddress>>(emptyList())

    private var searchJob: Job? = null

    fun setFavouriteType(favouriteType: DomainFavouriteType) {
        this.favouriteType = favouriteType
    }

    fun onSearchChanged(query: String) {
        // Cancelling the earlier job keeps a search still under way from writing its results after
        // the newer query's results.
        searchJob?.cancel()
        searchJob = viewModelScope.launch { results.value = addressSearchUseCase.search(query) }
    }

    fun onAddressSelected(address: DomainAddress) = goToConfirmFavourite(favouriteType, address)

    fun onClickableTextClicked() = clickableTextAction()

    override fun onBackPressed() {
        if (!navigationHandler.navigateBack()) navigationHandler.finish(completed = false)
    }
}
