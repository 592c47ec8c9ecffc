package app.mappers

import com.belronex.core.domain.model.address.DomainAddress

/** Hands the address picked on a search to where its flow keeps it. */
interface ResultMapper {
    suspend fun map(address: DomainAddress?)
}

/** The mapper of a prebooking's address search: [keep] sends the address picked to the booking placed. */
class DefaultResultMapper(private val keep: suspend (DomainAddress) -> Any?) : ResultMapper {
    override suspend fun map(address: DomainAddress?) {
        address?.let { keep(it) }
    }
}
