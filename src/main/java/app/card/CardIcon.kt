package app.card

/**
 * The one row icon type, under the name these files import.
 */
typealias CardIcon = app.onboarding.paymentmethod.CardIcon
