package favourites

/** A place the passenger saved, as the favourites list holds it. */
interface Favourite {
    val id: String
    val name: String
}

/** A saved place as the backend lists it. */
data class SavedFavourite(
    override val id: String,
    override val name: String,
    val address: String,
    val type: String,
) : Favourite

/** One page of favourites. */
data class FavouritesPage(val items: List<Favourite>)
