package app.addresssearch

import android.app.Application
import android.os.Parcelable
import app.actions.DismissAddressAndOfferRef
import app.actions.GoToCreateFavouriteRef
import app.actions.GoToFavouriteActionsRef
import app.actions.OfferScreenFromAddressRef
import app.bookingsave.SaveBookingUseCaseImpl
import app.bookingstate.BookingProvider
import app.core.CoreDependency
import app.onboarding.paymentmethod.ConfigurationRepository
import app.session.SessionDependency
import profilerefresh.ProfileRefreshSource
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.viewModelScope
import app.domain.recent.DomainRecent
import app.searchentries.AddressEntry
import app.searchentries.FavouriteEntry
import app.searchentries.RecentEntry
import app.searchentries.SearchEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import messaging.BannerMessenger
import messaging.BannerMessengerImpl
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import app.resources.getString
import app.toolbar.ToolbarActionState
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.taxis1010.R
import app.location.Coordinates
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.presentation.AddressFieldType
import com.belronex.passengerapp.presentation.base.BaseViewModel
import app.fieldtypes.ViaFieldType
import app.fieldtypes.PickupFieldType
import address.AddressRepository
import addresses.AddressSelection

/**
 * The addresses being set on the booking screen, shared by its sheets: the field in focus, where
 * the pickup is on the map, and who is told when an address is chosen.
 */
open class AddressViewModel(
    application: Application,
    /** Fetches a picked address's details by its id. */
    val placeDetailsSource: AddressRepository,
    val configurationRepository: ConfigurationRepository = ConfigurationRepository(application.resources),
    val navigator: BannerMessenger = BannerMessengerImpl(),
) : BaseViewModel(application) {

    /** The address screens' factories build it with these; of them it reads the settings and the navigator. */
    constructor(application: Application, coreDependency: CoreDependency, sessionDependency: SessionDependency, bookingProvider: BookingProvider, saveBookingUseCase: SaveBookingUseCaseImpl, navigator: ProfileRefreshSource, configurationRepository: ConfigurationRepository, offerScreen: OfferScreenFromAddressRef, dismissAddress: DismissAddressAndOfferRef, goToCreateFavourite: GoToCreateFavouriteRef, goToFavouriteActions: GoToFavouriteActionsRef) : this(application, coreDependency.addressRepository, configurationRepository, navigator)

    /** The offer the step was opened from; null from the pickup sheet. */
    var offerData: Parcelable? = null
        private set

    fun setOfferData(data: Parcelable?) {
        offerData = data
    }

    /** The address field the search opens on; null for none. */
    var focusedField: AddressFieldType? = null

    /** Called when the user has chosen an address. */
    var onAddressSelected: (() -> Unit)? = null

    /** Where the pickup is; null until it is known. */
    val mapState = mutableStateOf<Coordinates?>(null)

    /** The address nearest the pickup, as the pickup field shows it; null until it is known. */
    val pickupAddress = mutableStateOf<DomainAddress?>(null)

    /** The destination chosen; null for none. */
    val destinationAddress = mutableStateOf<DomainAddress?>(null)

    /** The address panel as the pickup sheet shows it for Pair & Pay (`PickupAddressPairingState`). */
    val pairingState = mutableStateOf(uistate.AddressUiState())

    /** The pickup's address panel as the pickup sheet shows it (`PickupAddressAddressState`). */
    val pickupAddressState = mutableStateOf(uistate.AddressUiState())

    /** The favourites changed elsewhere (`PickupRefreshObserver`): the recent addresses are loaded again. */
    fun reloadHistory() = refreshRecents()

    /**
     * Forgets the focused field, the pickup's place and the listener, for a fresh start of the sheet.
     * The pickup's address stays until the sheet's pickup load replaces it: the offer opened as the
     * sheet comes back reads it.
     */
    fun clear() {
        focusedField = null
        onAddressSelected = null
        mapState.value = null
    }

    /** The field that an address chosen goes to; the focused field under the name the list's functions use. */
    var fieldType: AddressFieldType? by this::focusedField

    /** The step's rows, each with the address it holds (null while empty), and the rows as the step shows them. */
    val itemList = mutableStateListOf<Pair<AddressItem, DomainAddress?>>()
    val selectedItems = mutableStateOf<List<AddressItem>>(emptyList())
    var focusedItem: AddressItem? = null
        private set

    /** The addresses set on the booking. */
    val booking = AddressBooking(pickupAddress, destinationAddress)

    /** Whether the step offers stops (the settings' vias feature); off until read. */
    val viasEnabled = mutableStateOf(false)

    fun loadViasFeatureStatus() {
        viewModelScope.launch { ViasFeatureStatusCoroutine({ viasEnabled.value = it }, this@AddressViewModel)() }
    }

    /** The fields' state: whether the pickup field takes input, and the pickup text typed. */
    val contentState = mutableStateOf(AddressContentState())

    /** True until the screen's page state is first set. */
    val isFirstLoad get() = pageState.value == null

    fun setPickupText(text: String) {
        contentState.value = contentState.value.copy(pickup = contentState.value.pickup.copy(text = text))
    }

    open fun searchAddresses(text: String) {}

    /** The passenger's recent addresses offered. */
    val recents = mutableStateListOf<DomainRecent>()

    /** The resolution of a row under way, cancelled by a newer tap. */
    var pickupJob: Job? = null

    /** The row tapped and not yet applied. */
    var selectedItem: SearchEntry? = null
        private set

    fun setSelectedItem(item: SearchEntry?) {
        selectedItem = item
    }

    /** The favourite's or recent's row of [id]; null for an unknown id. */
    fun findEntry(id: String): SearchEntry? =
        favourites.firstOrNull { it.id == id }?.let(::FavouriteEntry) ?: recents.firstOrNull { it.id == id }?.let(::RecentEntry)

    /** The index in [itemList] of the stop row in focus; null when no stop is. */
    fun findEditIndex(): Int? = itemList.indexOfFirst { it.first.input.fieldType == fieldType }.takeIf { it >= 0 }

    /** Sets [address] in the stop row in focus and writes the stops with an address back to the booking. */
    fun setCurrentAddress(address: DomainAddress) {
        findEditIndex()?.let {
            itemList[it] = Pair(itemList[it].first, address)
            booking.viaAddresses = itemList.mapNotNull { it.second }
        }
    }

    /** Puts the stop row [item] in focus: the next address chosen goes to it. */
    fun focusVia(item: AddressItem) {
        fieldType = item.input.fieldType
        setFocusedItem(item)
    }

    /** Applies the booking's addresses: saves them and closes the step. */
    suspend fun selectAddress() = featureUseCase.execute(booking)

    /** Finds the coordinates of the row's address, then sets it; the step's search does it. */
    open suspend fun loadAddress(entry: AddressEntry) {}

    /** The favourite used goes first among the recent addresses. */
    suspend fun markFavourite(favourite: FavouriteEntry) = withContext(Dispatchers.Main) { addRecent(favourite.favourite.address) }

    /** [address] goes first among the recent addresses, under its id (or its text, for one without). */
    fun addRecent(address: DomainAddress) {
        recents.removeAll { it.address == address }
        recents.add(0, DomainRecent(address.id ?: address.description.orEmpty(), address))
    }

    /** Sets [address] in the field in focus (the destination when none is) and keeps it among the recents. */
    fun setAddress(address: DomainAddress) {
        when (fieldType) {
            PickupFieldType -> booking.pickupAddress = address
            is ViaFieldType -> setCurrentAddress(address)
            else -> booking.destinationAddress = address
        }
        addRecent(address)
    }

    /** The two addresses of a two-field selection. */
    val addressSelection = AddressSelection()

    /** The address picked is set: the screen goes on as [notifyChanged] says. */
    fun completeSelection() = notifyChanged()

    /** Failures for the screen to show; [errorLiveData] under the name the selection pieces use. */
    val dialogEvent get() = errorLiveData

    /** The recent addresses are used: they are loaded again. */
    suspend fun markRecent() = withContext(Dispatchers.Main) { refreshRecents() }

    /** The addresses changed: the listener is told. */
    open fun notifyChanged() {
        onAddressSelected?.invoke()
    }

    /** The title bar's OK action. */
    val screenState = MutableLiveData(AddressScreenState())

    /** The favourites offered, and the rows made of them. */
    val favourites = mutableStateListOf<DomainFavourite>()
    val addressItems = MutableLiveData<List<AddressItem>>()

    /** Saves the booking's addresses when OK is tapped. */
    open val featureUseCase = AddressBookingUseCase {}

    /** A stop row of the field type [uuid] names. */
    fun createItem(uuid: String, value: String) = AddressItem(AddressInput(ViaFieldType(uuid), value))

    fun canAddVia() = selectedItems.value.size < 3

    fun setFocusedItem(item: AddressItem?) {
        focusedItem = item
    }

    fun toItems(favourites: List<DomainFavourite>) = favourites.map { AddressItem(AddressInput(fieldType, it.address.description.orEmpty())) }

    open fun refreshFavourites() {}

    open fun refreshRecents() {}

    fun updateToolbar() {
        screenState.value = screenState.value?.copy(toolbarActionState = ToolbarActionState(getString(R.string.generic_menu_ok), ToolbarActionFunction(this), canAddVia()))
    }

    /** Drops the title bar's action. */
    open fun resetState() {
        screenState.value = AddressScreenState()
    }
}

data class AddressInput(val fieldType: AddressFieldType?, val value: String)

data class AddressItem(val input: AddressInput)

data class AddressScreenState(val toolbarActionState: ToolbarActionState? = null)

class AddressBooking(pickup: MutableState<DomainAddress?>, destination: MutableState<DomainAddress?>) {
    var pickupAddress by pickup
    var destinationAddress by destination
    var viaAddresses: List<DomainAddress> = emptyList()
}

data class AddressFieldState(val isEnabled: Boolean = true, val text: String = "")

data class AddressContentState(val pickup: AddressFieldState = AddressFieldState(), val isAddressEnabled: Boolean = true)

fun interface AddressBookingUseCase {
    suspend fun execute(booking: AddressBooking)
}
