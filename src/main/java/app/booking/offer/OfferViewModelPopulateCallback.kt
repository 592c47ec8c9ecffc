/*
 * Callback that ignores its Int argument and asks the view model to update the book button state.
 */
package app.booking.offer

class OfferViewModelPopulateCallback(private val viewModel: OfferViewModelImpl) : Function1<Int, Unit> {
    override fun invoke(integer: Int) {
        this.viewModel.updateBookButtonState()
    }
}
