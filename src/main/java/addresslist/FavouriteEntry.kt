package addresslist

import com.belronex.core.domain.model.favourites.DomainFavourite

/** A favourite's row of the address search, holding the favourite it shows. */
class FavouriteEntry(val domainFavourite: DomainFavourite)
