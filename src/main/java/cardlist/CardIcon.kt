package cardlist

/** The same icon as [app.onboarding.paymentmethod.CardIcon], under the package that some callers import. */
typealias CardIcon = app.onboarding.paymentmethod.CardIcon
