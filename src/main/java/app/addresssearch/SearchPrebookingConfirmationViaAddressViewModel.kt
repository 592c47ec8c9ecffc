package app.addresssearch

/** The prebooking confirmation's stop search, under its fragment's name. */
typealias SearchPrebookingConfirmationViaAddressViewModel = addresssearch.PrebookingPreviewViewModel
