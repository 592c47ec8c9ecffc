package cardrows

import icons.CardIcon

/** What a row of a card's actions sheet does. */
enum class CardRowAction { DELETE }

/** A row of a card's actions sheet: its [text] beside its [icon], and what a tap on it does. */
data class CardRow(val text: String, val onClick: () -> Unit, val icon: CardIcon, val cardAction: CardRowAction) {
    val label get() = text
    val kind get() = cardAction
}
