package cell

/** An icon of a cell, tappable when [onClick] is set. */
data class CellIcon(val icon: Int, val onClick: (() -> Unit)? = null)

/** A row of text lines with icons, such as the offer screen's payment row. */
data class CellModel(
    val title: String,
    val subtitle: String? = null,
    val caption: String? = null,
    val startIcon: CellIcon? = null,
    val endIcon: CellIcon? = null,
    val onClick: (() -> Unit)? = null,
    val contentDescription: String? = null,
)

/** The cell as the card row that the payment row shows. */
fun CellModel.toCardItem() = lr.CardItem(
    title = title, subtitle = subtitle, contentDescription = contentDescription, clickEvents = onClick, status = caption,
)
