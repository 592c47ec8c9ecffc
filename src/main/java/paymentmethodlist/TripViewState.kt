package paymentmethodlist

/** One row of a payment-method list: a card, a section header or a button. */
interface TripViewState
