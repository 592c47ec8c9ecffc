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
import androidx.compose.runtime.mutableStateListOf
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

/**
 * The addresses being set on the booking screen, shared by its sheets: the field in focus, where
 * the pickup is on the map, and who is told when an address is chosen.
 */
open class AddressViewModel(application: Application) : BaseViewModel(application) {

    /** The address screens' factories build it with these; it reads none of them yet. */
    constructor(application: Application, coreDependency: CoreDependency, sessionDependency: SessionDependency, bookingProvider: BookingProvider, saveBookingUseCase: SaveBookingUseCaseImpl, navigator: ProfileRefreshSource, configurationRepository: ConfigurationRepository, offerScreen: OfferScreenFromAddressRef, dismissAddress: DismissAddressAndOfferRef, goToCreateFavourite: GoToCreateFavouriteRef, goToFavouriteActions: GoToFavouriteActionsRef) : this(application)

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

    /** Forgets the focused field, the pickup's place and the listener, for a fresh start of the sheet. */
    fun clear() {
        focusedField = null
        onAddressSelected = null
        mapState.value = null
        pickupAddress.value = null
    }

    /** The field that an address chosen goes to; the focused field under the name the list's functions use. */
    var fieldType: AddressFieldType? by this::focusedField

    /** The step's rows, each with the address it holds (null while empty), and the rows as the step shows them. */
    val itemList = mutableListOf<Pair<AddressItem, DomainAddress?>>()
    val selectedItems = mutableStateOf<List<AddressItem>>(emptyList())
    var focusedItem: AddressItem? = null
        private set

    /** The stops set on the booking. */
    val booking = AddressBooking()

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

class AddressBooking {
    var viaAddresses: List<DomainAddress> = emptyList()
}

fun interface AddressBookingUseCase {
    suspend fun execute(booking: AddressBooking)
}
