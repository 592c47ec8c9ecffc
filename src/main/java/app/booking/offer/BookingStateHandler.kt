/*
 * Rebuilds the notes row on any notes-enabled change, rereading both notes values at that moment.
 */
package app.booking.offer

internal class BookingStateHandler(viewModel: OfferViewModelImpl) : (Boolean) -> Unit {
    private val viewModel: OfferViewModelImpl

    init { this.viewModel = viewModel }

    override fun invoke(value: Boolean) {
        viewModel.updateNotesButton()
    }
}
