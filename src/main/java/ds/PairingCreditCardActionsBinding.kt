package ds

/** The view model of the pairing screen's card actions sheet: the card actions sheet's own. */
typealias PairingCreditCardActionsBinding = app.creditcard.CreditCardActionsViewModel
