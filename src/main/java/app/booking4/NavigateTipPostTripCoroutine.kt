package app.booking4

/**
 * If booking is not in progress, check if there is tip post trip to showcase to the passenger.
 */
internal suspend fun BookingViewModel.navigateTipPostTripIfNeeded() {
  // Calls favouritesRepository directly, with no booking in progress check here.
  favouritesRepository?.navigateIfNeeded()
}
