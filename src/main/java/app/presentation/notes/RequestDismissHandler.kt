/*
 * Back-button callback that casts its receiver to NotesViewModel and asks it to dismiss. A null or
 * other receiver throws.
 */
package app.presentation.notes

@Suppress("FunctionName")
class RequestDismissHandler(
    private val notesViewModel: Any?
) : Function0<Unit> {

    override operator fun invoke() {
        val vm: NotesViewModel = this.notesViewModel as NotesViewModel
        vm.requestDismiss()
    }
}
