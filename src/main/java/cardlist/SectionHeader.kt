package cardlist

import paymentmethodlist.TripViewState

/** The heading of a section of a payment-method list, with the label of its column, if any. */
data class SectionHeader(val heading: String, val button: String?) : TripViewState {
    override val method get() = heading
}
