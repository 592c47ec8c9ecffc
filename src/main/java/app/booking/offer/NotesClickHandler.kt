/*
 * Runs when the notes row is tapped: reports the click through emitScopedError, then opens the
 * driver notes via notesSelectedAction.
 */
package app.booking.offer

import com.belronex.passengerapp.presentation.base.emitScopedError
import events.NotesClickedEvent

internal class NotesClickHandler(viewModel: OfferViewModelImpl) : () -> Unit {
    private val viewModel: OfferViewModelImpl

    init { this.viewModel = viewModel }

    override fun invoke() {
        viewModel.emitScopedError(viewModel.analytics, NotesClickedEvent)
        viewModel.notesSelectedAction()
    }
}
