package app.booking.address

import com.belronex.core.domain.model.address.DomainAddress
import app.addresssearch.AddressViewModel
import delivery.DeliveryRepository

/** Keeps the address chosen on a search screen where its flow reads it. */
interface AddressSaver {
    suspend fun save(address: DomainAddress?)
}

/** The delivery's drop-off. */
class AddressSaverSource(private val delivery: DeliveryRepository) : AddressSaver {
    override suspend fun save(address: DomainAddress?) {
        delivery.destination = address
    }
}

/** The delivery's pickup. */
class PickupAddressSaverSource(private val delivery: DeliveryRepository) : AddressSaver {
    override suspend fun save(address: DomainAddress?) {
        delivery.pickup = address
    }
}

/** A search's address store, under the name the Pair & Pay destination keeps it as. */
typealias AddressStore = AddressSaver

/** The booking's destination, where Pair & Pay's payment step reads it. */
class AddressStoreProvider(private val addresses: AddressViewModel) : AddressSaver {
    override suspend fun save(address: DomainAddress?) {
        addresses.destinationAddress.value = address
    }
}
