/*
 * Boolean callback that ignores its argument and calls the view model's updatePromoButton.
 */
package app.booking.offer

class BooleanResultHandlerAlt internal constructor(private val viewModel: OfferViewModelImpl) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        viewModel.updatePromoButton()
    }
}
