package app.presentation.notes

/**
 * Bound as the text field's change callback, so each keystroke rebuilds the whole screen state.
 */
@Suppress("FunctionName")
class NotesTextChangedHandler(
    private val notesViewModel: NotesViewModel
) : Function2<String, Any?, Unit> {

    // Only the text is used; the second argument is ignored.
    override operator fun invoke(text: String, extra: Any?) {
        val vm: NotesViewModel = this.notesViewModel
        vm.updateNotes(text)
    }
}
