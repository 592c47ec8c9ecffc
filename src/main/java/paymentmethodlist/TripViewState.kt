package paymentmethodlist

/**
 * One row of a payment-method list: a card, a section header or a button, shown by its [method]
 * text; [onClick] is its tap, [onLongClick] its second action (a card's actions).
 */
interface TripViewState {
    val id: String get() = ""
    val method: String get() = ""
    val onClick: () -> Unit get() = {}
    val onLongClick: () -> Unit get() = {}
}
