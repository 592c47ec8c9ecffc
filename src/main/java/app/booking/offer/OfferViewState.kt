/*
 * UI flags of the offer screen, replaced by copying inside the view model's state flow.
 */
package app.booking.offer

data class OfferViewState(
    val isPrebookButtonVisible: Boolean = false,
    val isPrebookTimeSet: Boolean = false,
    val isBookingProcessStarted: Boolean = false,
)
