package app.booking.offer

import result.DataResult

suspend fun OfferViewModelImpl.fetchDate() {
    val dateResult = bookingRequestSender.getDate()

    // An error clears the book button with null, and any other result leaves it unchanged.
    when (dateResult) {
        is DataResult.DataResultSuccess -> updateBookButton(dateResult.data)
        is DataResult.DataResultError -> updateBookButton(null)
        else -> { /* Do nothing */
        }
    }
}
