/*
 * Contract for refreshing the stored current booking and reporting the outcome of that refresh.
 */
package app.booking

import pg.FetchAndUpdateResult

interface CurrentBookingUpdater {
    suspend fun fetchAndUpdateBooking(): FetchAndUpdateResult
}
