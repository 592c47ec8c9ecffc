/*
 * Callback that forwards a close click to the offer view model.
 */
package app.booking.offer

class OfferCallbackRef(private val viewModel: OfferViewModel) : () -> Unit {
    override fun invoke() {
        this.viewModel.onCloseClicked()
    }
}
