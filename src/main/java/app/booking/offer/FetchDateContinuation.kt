/*
 * Fetches a date and passes it to updateBookButton on success, or passes null on error. Any other
 * result leaves the button untouched.
 */
package app.booking.offer

import result.DataResult

suspend fun OfferViewModelImpl.fetchDate() {
    val dateResult = bookingRequestSender.getDate()

    when (dateResult) {
        is DataResult.Success -> updateBookButton(dateResult.value)
        is DataResult.Error -> updateBookButton(null)
        else -> { /* Do nothing */
        }
    }
}
