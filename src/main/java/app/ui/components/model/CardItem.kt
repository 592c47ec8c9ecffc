package app.ui.components.model

/**
 * A card's texts: a [title] and an optional [description] below it.
 */
data class CardItem(
    val title: String,
    val description: String? = null,
)
