package destination

import address.AddressRepository
import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.actions.GoToOfferScreenFromPickupRef
import app.actions.OnDestinationSelectedAdapter
import app.addresssearch.AddressViewModel
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.passengerapp.presentation.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import result.DomainResult

/**
 * The pickup sheet's destination search (its address search panel): searches the backend's
 * addresses by text; the one picked becomes the trip's destination and the offer opens. Pair & Pay's
 * destination search tells it of the destination that it sets too (`OnDestinationSelectedAdapter`).
 */
class DestinationViewModel(
    application: Application,
    private val addressRepository: AddressRepository,
    val addressViewModel: AddressViewModel,
    val goToOffer: GoToOfferScreenFromPickupRef,
) : BaseViewModel(application) {

    val searchText = mutableStateOf("")

    /** The addresses found for [searchText]. */
    val suggestions = mutableStateOf<List<DomainAddress>>(emptyList())

    private val onDestinationSelected = OnDestinationSelectedAdapter(this)

    private var searchJob: Job? = null

    /** Keeps [text] and searches for it; a newer search replaces one under way. */
    fun searchAddresses(text: String) {
        searchText.value = text
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            suggestions.value = if (text.isBlank()) emptyList() else (addressRepository.searchAddresses(text) as? DomainResult.Success)?.data.orEmpty()
        }
    }

    /** The address tapped is the trip's destination: the offer opens for the trip. */
    fun selectDestination(address: DomainAddress) {
        addressViewModel.booking.destinationAddress = address
        onDestinationSelected()
        viewModelScope.launch { goToOffer() }
    }
}

/** The destination set (here, or by Pair & Pay's destination search) goes first among the recent addresses. */
suspend fun destinationSelectedWork(viewModel: DestinationViewModel) = withContext(Dispatchers.Main) {
    viewModel.addressViewModel.booking.destinationAddress?.let(viewModel.addressViewModel::addRecent)
}

/** The panel's search is done: its text and the addresses found are cleared. */
suspend fun destinationSelectedExtraWork(viewModel: DestinationViewModel) = withContext(Dispatchers.Main) {
    viewModel.searchText.value = ""
    viewModel.suggestions.value = emptyList()
}
