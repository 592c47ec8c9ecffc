package app.addresssearch

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import app.location.Coordinates
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.presentation.AddressFieldType
import com.belronex.passengerapp.presentation.base.BaseViewModel

/**
 * The addresses being set on the booking screen, shared by its sheets: the field in focus, where
 * the pickup is on the map, and who is told when an address is chosen.
 */
open class AddressViewModel(application: Application) : BaseViewModel(application) {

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
}
