package paymentmethodlist

/** The view model of the offer screen's card actions sheet: the card actions sheet's own. */
typealias OfferCreditCardActionsBinding = app.creditcard.CreditCardActionsViewModel
