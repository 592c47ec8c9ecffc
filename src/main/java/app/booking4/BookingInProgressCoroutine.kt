/*
 * Fetches session events from eventTracker with a null argument, returning the data on success and
 * null on any error.
 */
package app.booking4

import ln.DataResult

suspend fun BookingViewModel.getBookingInProgress(): List<SessionEventResponse>? =
    when (val result = eventTracker.fetch(null)) {
        is DataResult.DataResultSuccess -> result.data
        is DataResult.DataResultError -> null
    }
