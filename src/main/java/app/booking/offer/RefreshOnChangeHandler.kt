/*
 * Rebuilds the notes row when notes visibility changes, reading both notes values at that moment.
 */
package app.booking.offer

internal class RefreshOnChangeHandler(viewModel: OfferViewModelImpl) : (Boolean) -> Unit {
    private val viewModel: OfferViewModelImpl

    init { this.viewModel = viewModel }

    override fun invoke(value: Boolean) {
        viewModel.updateNotesButton()
    }
}
