package items

/** One favourite shortcut of the pickup sheet and what its taps do. */
data class FavouriteItem(
    val id: String,
    val title: String,
    val subtitle: String,
    val onClick: () -> Unit,
    val onRemove: () -> Unit,
    val onSelect: () -> Unit,
)
