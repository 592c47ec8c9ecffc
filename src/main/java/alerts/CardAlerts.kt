package alerts

/** Asks the user to confirm a deletion; [onConfirm] runs once they do. */
class DeleteConfirmationRequest(val onConfirm: () -> Unit)

/** A failure of the work a view model started, with the message to show, or the generic one when null. */
class ViewModelStartCoroutine(val message: String?)
