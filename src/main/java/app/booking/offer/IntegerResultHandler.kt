/*
 * Int callback that ignores its argument and calls the view model's updateBookButtonState.
 */
package app.booking.offer

class IntegerResultHandler internal constructor(private val viewModel: OfferViewModelImpl) : (Int) -> Unit {
    override fun invoke(it: Int) {
        viewModel.updateBookButtonState()
    }
}
