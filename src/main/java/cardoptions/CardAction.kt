package cardoptions

/** An option of a card's options list: its label, and what choosing it does, if anything. */
class CardAction(val title: String, val callback: (() -> Unit)?)
