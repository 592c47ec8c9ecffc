/*
 * Posts the history item built from the given ride to resultLiveData.
 */
package app.history

import booking.Booking

suspend fun HistoryDetailsViewModel.updateHistoryDetailsSuspend(ride: Booking) {
    resultLiveData.postValue(updateHistoryItem(ride))
}
