/*
 * Saves the current notes. On success it runs the saved callback and then the dismiss callback. On
 * failure it posts an error-destination event.
 */
package app.presentation.notes

import destinations.ErrorDestination
import events.Event
import results.SaveResult

internal suspend fun NotesViewModel.saveNotes()
{
    when (notesSaver.save(notes))
    {
        is SaveResult.Success -> { onSaved()
            onDismissed()
        }
        is SaveResult.Failure -> { errorEvents.postValue(Event(ErrorDestination()))
        }
    }
}
