package app.ui.model

/**
 * A flight's lines: [title], [subtitle] and [description], each shown when set; [onClick] makes the
 * row a button.
 */
data class FlightInfo(
    val title: String? = null,
    val subtitle: String? = null,
    val description: String? = null,
    val onClick: (() -> Unit)? = null,
)
