/*
 * Callback that asks the view model to request its on-load dialogs.
 */
package app.booking.offer

class RequestOnLoadDialogsRef(private val viewModel: OfferViewModelImpl) : () -> Unit {
    override fun invoke() {
        this.viewModel.requestOnLoadDialogs()
    }
}
