package app.addressitems

/** A row of the address search: a favourite or an address found, what a tap does, and the favourite's actions. */
data class FavouriteItem(
    val title: String,
    val subtitle: String?,
    val onClick: () -> Unit,
    val onActionsClick: (() -> Unit)? = null,
)
