/*
 * Callback that forwards acceptance of the native pay dialog to the view model.
 */
package app.booking.offer

class NativePayDialogAcceptedRef(private val viewModel: OfferViewModelImpl) : () -> Unit {
    override fun invoke() {
        this.viewModel.onNativePayDialogAccepted()
    }
}
