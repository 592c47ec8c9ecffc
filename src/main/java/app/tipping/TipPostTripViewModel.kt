package app.tipping

/** The post-trip tip's view model under the name that its screen uses. */
typealias TipPostTripViewModel = PostTripTipViewModel
