/*
 * Compose UI for the notes screen. It observes the view model's LiveData as toolbar flags and
 * screen state, and renders the notes field inside the themed toolbar.
 */
package app.presentation.notes

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import app.theme.AppDimens
import app.theme.PassengerTheme
import app.ui.components.AppToolbar
import app.ui.components.NotesInputField
import screenstate.ContentField
import screenstate.ScreenState

@Composable
fun notesTextField(
    field: ContentField
) {
    // Remembered so the same FocusRequester survives recomposition.
    val focusRequester = remember { FocusRequester() }
    NotesInputField(
        field,
        Modifier
            .padding(AppDimens.screenPadding)
            .fillMaxWidth()
            .fillMaxHeight(),
        focusRequester
    )
}

@Composable
fun OfferNotesScreen(
    notesViewModel: NotesViewModel
) {
    // Until the LiveData emits, the toolbar shows an empty ScreenState and every flag is false,
    // save enabled included, although the view model sets that to true.
    val state by notesViewModel.uiState.observeAsState(ScreenState())
    val isLoading by notesViewModel.getIsLoading().observeAsState(false)
    val saveEnabled by notesViewModel.getSaveEnabled().observeAsState(false)
    val isSubmitting by notesViewModel.getIsSubmitting().observeAsState(false)
    // Because the content lambda reads notesState.value, the field recomposes whenever updateNotes
    // replaces the state.
    val notesState = notesViewModel.notesState

    PassengerTheme {
        AppToolbar(
            isLoading = isLoading,
            isSaveEnabled = saveEnabled,
            isSubmitting = isSubmitting,
            screenState = state,
            content = { notesTextField(notesState.value) }
        )
    }
}
