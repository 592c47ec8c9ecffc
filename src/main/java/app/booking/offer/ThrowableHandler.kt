/*
 * Throwable callback that ignores the error it receives and calls the view model's
 * onFareJobCompleted.
 */
package app.booking.offer

class ThrowableHandler internal constructor(private val viewModel: OfferViewModelImpl) : (Throwable) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") it: Throwable) {
        viewModel.onFareJobCompleted()
    }
}
