package notesaving

import app.validation.ValidationError
import results.DataResult
import results.SaveResult

/** Keeps the passenger's note for the driver of the booking being made. */
interface NotesSaver {
    suspend fun save(notes: String): SaveResult
}

/** Keeps the note in [store], where the booking placed next takes it from. */
class NotesSaverImpl(private val store: BookingNotesStore) : NotesSaver {
    override suspend fun save(notes: String): SaveResult {
        store.notes = notes.ifBlank { null }
        return SaveResult.Success
    }
}

/** The note for the driver of the booking being made; null when none is written. */
class BookingNotesStore {
    @Volatile var notes: String? = null

    /** The note written, or an error while none is. */
    fun fetchBookingNotes(): DataResult<String> = notes?.let { DataResult.Success(it) } ?: DataResult.Error(ValidationError("No note written"))
}
