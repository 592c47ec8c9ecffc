package favourites

/** A place the passenger saved, as the favourites list holds it. */
interface Favourite {
    val id: String
    val name: String
}

/** A favourite as the pickup sheet's rows hold it: the saved place itself. */
interface FavouriteItem : Favourite {
    val favourite: com.belronex.core.domain.model.favourites.DomainFavourite
}

/** One page of favourites. */
data class FavouritesPage(val items: List<Favourite>)
