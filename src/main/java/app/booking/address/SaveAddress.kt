package app.booking.address

import com.belronex.core.domain.model.address.DomainAddress

/** Saves the address chosen on a search into the booking that the search edits. */
interface SaveAddress {
    suspend fun save(address: DomainAddress?): Any?
}
