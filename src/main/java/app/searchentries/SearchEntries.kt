package app.searchentries

import app.domain.recent.DomainRecent
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavourite

/** A row of the address step, found by its id. */
sealed interface SearchEntry {
    val id: String?
}

/** A row of an address, which may still lack its coordinates. */
class AddressEntry(override val id: String?, val address: DomainAddress) : SearchEntry

/** A favourite's row. */
class FavouriteEntry(val favourite: DomainFavourite) : SearchEntry {
    override val id get() = favourite.id
}

/** A recent address's row. */
class RecentEntry(val recent: DomainRecent) : SearchEntry {
    override val id get() = recent.id
}
