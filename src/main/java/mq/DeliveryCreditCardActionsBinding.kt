package mq

/** The view model of the delivery screen's card actions sheet: the card actions sheet's own. */
typealias DeliveryCreditCardActionsBinding = app.creditcard.CreditCardActionsViewModel
