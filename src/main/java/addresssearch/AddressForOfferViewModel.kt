package addresssearch

import address.AddressRepository
import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.addresssearch.AddressBookingUseCase
import app.addresssearch.AddressViewModel
import app.fieldtypes.ViaFieldType
import com.belronex.core.presentation.AddressFieldType
import app.searchentries.AddressEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavourite
import favourites.FavouritesRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import result.DomainResult

/**
 * The booking sheet's address step: searches the backend's addresses by text and sets the one
 * chosen in the focused field (the destination unless the pickup is focused), then the step closes.
 */
class AddressForOfferViewModel(
    application: Application,
    private val addressRepository: AddressRepository,
    private val favouritesRepository: FavouritesRepository,
    private val onAddressSaved: suspend () -> Unit,
) : AddressViewModel(application, addressRepository) {

    val searchText = mutableStateOf("")

    /** The field the step was opened for; the focus goes back to it once a stop's address is set. */
    var stepField: AddressFieldType? = null

    /** The addresses found for [searchText]. */
    val suggestions = mutableStateOf<List<DomainAddress>>(emptyList())

    private var searchJob: Job? = null

    /** Loads the favourites that hold the search text again. */
    override fun refreshFavourites() {
        viewModelScope.launch { loadFavourites() }
    }

    /** OK saves the step's addresses and closes it. */
    override val featureUseCase = AddressBookingUseCase { onAddressSaved() }

    private suspend fun loadFavourites() {
        val found = (favouritesRepository.getFavourites(searchText.value, true) as? DomainResult.Success)?.data?.items
            ?.filterIsInstance<DomainFavourite>()?.filter { it.address.description?.isNotBlank() == true }.orEmpty()
        favourites.clear()
        favourites.addAll(found)
    }

    /** Sets the address of the favourite with [id], once the favourites are loaded; an unknown id sets nothing. */
    fun selectFavourite(id: String) {
        viewModelScope.launch {
            loadFavourites()
            favourites.firstOrNull { it.id == id }?.let { setAddress(it.address); completeSelection() }
        }
    }

    /** Keeps [text] and searches for it; a newer search replaces one under way. */
    override fun searchAddresses(text: String) {
        searchText.value = text
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            loadFavourites()
            suggestions.value = (addressRepository.searchAddresses(text) as? DomainResult.Success)?.data.orEmpty()
        }
    }

    /** A stop's address set, the search starts afresh for the next field; any other closes the step and tells the sheet (onAddressSelected). */
    override fun notifyChanged() {
        if (focusedField is ViaFieldType) {
            focusedField = stepField
            setFocusedItem(null)
            return searchAddresses("")
        }
        searchText.value = ""
        suggestions.value = emptyList()
        favourites.clear()
        super.notifyChanged()
        viewModelScope.launch { onAddressSaved() }
    }

    /** Searches the row's text and sets the address found under its id. */
    override suspend fun loadAddress(entry: AddressEntry) {
        (addressRepository.searchAddresses(entry.address.description.orEmpty()) as? DomainResult.Success)?.data
            ?.firstOrNull { it.id == entry.id && it.coordinates != null }?.let { withContext(Dispatchers.Main) { setAddress(it); completeSelection() } }
    }
}
