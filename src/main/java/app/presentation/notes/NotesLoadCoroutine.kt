package app.presentation.notes

import results.DataResult

/**
 * On error the notes stay as they were and nothing is posted, so the screen shows no failure.
 */
internal suspend fun NotesViewModel.loadNotes()
{
    when (val result = notesLoader.getNotes())
    {
        is DataResult.Success -> { updateNotes(result.value)
        }
        is DataResult.Error -> {
        }
    }
}
