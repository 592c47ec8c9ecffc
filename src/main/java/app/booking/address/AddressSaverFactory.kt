package app.booking.address

import com.belronex.core.domain.model.address.DomainAddress
import historyprebooking.HistoryEditPrebookingViewModel

/** The history edit's destination: the address chosen becomes the prebooking's drop-off, which the edit sends to the backend. */
class AddressSaverFactory(private val edit: HistoryEditPrebookingViewModel) : AddressSaver {
    override suspend fun save(address: DomainAddress?) {
        edit.update(mapOf("dropOffAddress" to (address ?: return)))
    }
}
