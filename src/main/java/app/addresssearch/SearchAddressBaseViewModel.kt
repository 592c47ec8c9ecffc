package app.addresssearch

import addresslist.FavouriteEntry
import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.addressitems.FavouriteItem
import app.booking.address.ResultState
import app.booking.address.ScreenState
import app.core.CoreDependency
import app.event.Action
import app.footer.FooterState
import app.resources.getString
import app.session.SessionDependency
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.taxis1010.R
import icons.CardIcon
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import result.DomainResult

/** The address search screens' view model under the name that their selection pieces extend. */
typealias SearchAddressViewModel = SearchAddressBaseViewModel

/**
 * The address search screens: the text typed searches the backend's addresses and the passenger's
 * favourites; the address of a row tapped is kept as [selectedAddress] and handed to the screen's
 * [onSelection]. Back and the screen's own dismissal go to [onDismissed].
 */
abstract class SearchAddressBaseViewModel(
    application: Application,
    private val coreDependency: CoreDependency,
    private val sessionDependency: SessionDependency,
    private val onDismissed: () -> Unit,
    private val goToCreateFavourite: (Action.CreateFavourite) -> Any?,
    private val goToFavouriteActions: (DomainFavourite) -> Any?,
) : BaseViewModel(application) {

    abstract fun getTitle(): String

    /** What the screen does with [selectedAddress]. */
    abstract suspend fun onSelection()

    /** Tells that the address search failed; the screen shows no rows for it. */
    open fun showErrorMessage() {}

    /** Tells where back leaves the screen for; the screen is dismissed after it. */
    open fun navigateBack() {}

    var selectedAddress: DomainAddress? = null

    val searchState = mutableStateOf(TextFieldValue(""))

    /** The addresses found for the text, and the favourites that hold it. */
    val items = mutableListOf<DomainAddress>()
    private val favourites = mutableListOf<DomainFavourite>()

    val resultItems = MutableLiveData<List<FavouriteItem>>()
    val addressSuggestions: LiveData<List<FavouriteItem>> get() = resultItems
    val clearLiveData = MutableLiveData<Unit?>()

    val showProgress = MutableLiveData<Boolean>()
    val showPlaceholder = MutableLiveData<Boolean>()
    val showAddressNotFound = MutableLiveData<Boolean>()
    val showResults = MutableLiveData<Boolean>()
    val screenState = MutableLiveData<ScreenState>()
    val resultState = MutableLiveData<ResultState>()
    val footerState = MutableLiveData<FooterState?>()

    private var searchJob: Job? = null

    /** The title bar, the search field and the footer, then the rows for no text. */
    override fun loadData() {
        screenState.value = ScreenState(title = getTitle(), leftIcon = CardIcon(R.drawable.ic_arrow_left, onClick = ::onBack))
        resultState.value = ResultState(getTitle(), searchState, ::onSearchChanged, OnTextClearedFunction(this))
        footerState.value = FooterState(getString(R.string.favourite_add_screen_title_custom)) { goToCreateFavourite(Action.CreateFavourite()) }
        // The search for no text is the first search: a text typed meanwhile replaces it, not the other way round.
        searchJob = viewModelScope.launch { clearAndReload(false) }
    }

    /** Keeps [value] and searches for it; a newer search replaces one under way. */
    fun onSearchChanged(value: TextFieldValue) {
        searchState.value = value
        searchJob?.cancel()
        searchJob = viewModelScope.launch { clearAndReload(true) }
    }

    /** Searches the text held again, with progress shown while [showProgress]. */
    suspend fun clearAndReload(showProgress: Boolean) {
        if (showProgress) this.showProgress.postValue(true)
        val text = searchState.value.text
        val search = coreDependency.addressRepository.searchAddresses(text)
        if (search is DomainResult.Failure) showErrorMessage()
        val found = (search as? DomainResult.Success)?.data.orEmpty()
        val favourites = (sessionDependency.favouritesRepository.getFavourites(text, true) as? DomainResult.Success)?.data?.items
            ?.filterIsInstance<DomainFavourite>()?.filter { it.address.description?.isNotBlank() == true }.orEmpty()
        items.clear()
        items.addAll(found)
        this.favourites.clear()
        this.favourites.addAll(favourites)
        val rows = buildItems(items)
        resultItems.postValue(rows)
        this.showProgress.postValue(false)
        showPlaceholder.postValue(rows.isEmpty() && text.isBlank())
        showAddressNotFound.postValue(rows.isEmpty() && text.isNotBlank())
        showResults.postValue(rows.isNotEmpty())
    }

    /** The favourites' rows, then those of [addresses]; a tap selects the row's address. */
    fun buildItems(addresses: List<DomainAddress>): List<FavouriteItem> =
        favourites.map { favourite ->
            FavouriteItem(favourite.name, favourite.address.description, { viewModelScope.launch { favouriteSelected(FavouriteEntry(favourite)) } }) {
                goToFavouriteActions(favourite)
            }
        } + addresses.map { address ->
            FavouriteItem(address.description.orEmpty(), null, { viewModelScope.launch { selectAddress(address) } })
        }

    suspend fun selectAddress(address: DomainAddress) {
        selectedAddress = address
        onSelection()
    }

    /** A favourite was changed or removed from its actions: the rows are loaded again. */
    fun onFavouriteAction() {
        viewModelScope.launch { clearAndReload(false) }
    }

    override fun requestDismiss() = onDismissed()

    fun closeScreen() = requestDismiss()

    override fun onBack() {
        navigateBack()
        requestDismiss()
    }
}
