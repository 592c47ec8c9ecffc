package errors

/** The general error dialog, shown for an offer that fails its check. */
typealias OfferError = navigation.GenericErrorTarget
