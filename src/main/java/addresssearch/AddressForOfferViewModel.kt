package addresssearch

import address.AddressRepository
import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.addresssearch.AddressBookingUseCase
import app.addresssearch.AddressViewModel
import app.fieldtypes.PickupFieldType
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
) : AddressViewModel(application) {

    val searchText = mutableStateOf("")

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
            favourites.firstOrNull { it.id == id }?.let { setAddress(it.address) }
        }
    }

    /** Keeps [text] and searches for it; a newer search replaces one under way. */
    fun searchAddresses(text: String) {
        searchText.value = text
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            loadFavourites()
            suggestions.value = (addressRepository.searchAddresses(text) as? DomainResult.Success)?.data.orEmpty()
        }
    }

    fun setAddress(address: DomainAddress) {
        if (focusedField == PickupFieldType) pickupAddress.value = address else destinationAddress.value = address
        searchText.value = ""
        suggestions.value = emptyList()
        favourites.clear()
        viewModelScope.launch { onAddressSaved() }
    }
}
