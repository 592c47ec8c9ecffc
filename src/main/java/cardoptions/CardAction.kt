package cardoptions

/** An option of a card's options list: what choosing it does, if anything. */
class CardAction(val callback: (() -> Unit)?)
