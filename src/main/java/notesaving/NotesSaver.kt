package notesaving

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
}
