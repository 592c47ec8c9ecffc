/*
 * Holds an optional id, label text and click callback as a list model.
 */
package favourites.ui

data class FavouriteListActionModel(
    override val id: String? = null,
    val text: String? = null,
    val onClick: (() -> Unit)? = null
) : FavouriteListModel
