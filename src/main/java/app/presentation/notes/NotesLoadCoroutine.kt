package app.presentation.notes

import results.DataResult

/**
 * On error the notes stay as they were, and the screen's state is posted with them.
 */
internal suspend fun NotesViewModel.loadNotes()
{
    when (val result = notesLoader.getNotes())
    {
        is DataResult.Success -> { updateNotes(result.value)
        }
        is DataResult.Error -> { updateNotes(notes)
        }
    }
}
