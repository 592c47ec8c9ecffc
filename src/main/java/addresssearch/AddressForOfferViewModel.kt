package addresssearch

import address.AddressRepository
import android.app.Application
import android.os.Parcelable
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.addresssearch.AddressViewModel
import app.fieldtypes.PickupFieldType
import com.belronex.core.domain.model.address.DomainAddress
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
    private val onAddressSaved: suspend () -> Unit,
) : AddressViewModel(application) {

    /** The offer the step was opened from; null from the pickup sheet. */
    var offerData: Parcelable? = null
        private set

    fun setOfferData(data: Parcelable?) {
        offerData = data
    }

    val searchText = mutableStateOf("")

    /** The addresses found for [searchText]. */
    val suggestions = mutableStateOf<List<DomainAddress>>(emptyList())

    private var searchJob: Job? = null

    /** Keeps [text] and searches for it; a newer search replaces one under way. */
    fun searchAddresses(text: String) {
        searchText.value = text
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            suggestions.value = (addressRepository.searchAddresses(text) as? DomainResult.Success)?.data.orEmpty()
        }
    }

    fun setAddress(address: DomainAddress) {
        if (focusedField == PickupFieldType) pickupAddress.value = address else destinationAddress.value = address
        searchText.value = ""
        suggestions.value = emptyList()
        viewModelScope.launch { onAddressSaved() }
    }
}
