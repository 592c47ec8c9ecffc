/*
 * A dialog that shows OfferNotesScreen in a ComposeView bound to NotesViewModel. While the view is
 * being built, it starts loading notes on the IO dispatcher and makes the window resize for the
 * soft keyboard. On each resume it calls showGenericError on the view model, and a cancel is sent
 * to the view model as a dismiss request.
 */
package com.belronex.passengerapp.presentation.screens.booking.offernotes

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notes.NotesBaseDialogFragment
import app.presentation.notes.NotesViewModel
import app.presentation.notes.OfferNotesScreen
import app.presentation.notes.loadNotes

class NotesDialogFragment : NotesBaseDialogFragment<NotesViewModel>(NotesViewModel::class.java) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val notesViewModel = viewModel
        // The load starts before the view is returned and runs in viewModelScope, so it is
        // repeated each time the view is recreated.
        notesViewModel.viewModelScope.launch(Dispatchers.IO) {
            notesViewModel.loadNotes()
        }
        // With ADJUST_RESIZE the window shrinks so the keyboard does not cover the note input.
        // Nothing happens when the fragment has no dialog or window.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return ComposeView(requireContext()).apply {
            setContent {
                OfferNotesScreen(notesViewModel = viewModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first one.
        viewModel.showGenericError()
    }

    override fun getTheme(): Int = dialogTheme()
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        // Back presses and touches outside the dialog reach the view model here as a dismiss
        // request.
        viewModel.requestDismiss()
    }
}
