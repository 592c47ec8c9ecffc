/*
 * Retries the booking: sets the retry flag, clears the duplicate booking value, then sends the
 * booking request again.
 */
package app.booking.offer

class ResetOfferStateAction(private val viewModel: OfferViewModelImpl) : () -> Unit {
    override fun invoke() {
        this.viewModel.isRetryingBooking = true
        this.viewModel.duplicateBookingLiveData.postValue(null)
        this.viewModel.sendBookingRequest()
    }
}
