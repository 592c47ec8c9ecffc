package lr

/** A card row: an optional [icon], [title] and [subtitle], an [error] or [status] line, and its click handler. */
data class CardItem(
    val id: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val contentDescription: String? = null,
    val icon: CardIcon? = null,
    val clickEvents: (() -> Unit)? = null,
    val error: String? = null,
    val status: String? = null,
    /** The part of the title shown in bold. */
    val highlight: String? = null,
    /** The chevron that says the row opens a choice. */
    val chevronIcon: CardIcon? = null,
) {
    fun onClick() = clickEvents?.invoke()
}
