package paymentmethodlist

/** The add-card row of a payment-method list. */
data class AddCardButtonData(val title: String, val icon: Int, val action: () -> Unit) : TripViewState {
    override val method get() = title
    override val onClick get() = action
}
