package app.addresssearch

/** The prebooking confirmation's destination search under the name its fragment and factory give it. */
typealias PrebookingDestinationViewModel = SearchPrebookingConfirmationDestinationAddressViewModel
