package favourites

/** A place the passenger saved, as the favourites list holds it. */
interface Favourite {
    val id: String
    val name: String
}

/** One page of favourites. */
data class FavouritesPage(val items: List<Favourite>)
