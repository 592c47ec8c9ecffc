package dialog

/** A dialog that tells of a refusal; [onShown] runs as it shows. */
class ActionDialog(val onShown: () -> Unit)

/** A dialog that tells of an error; one of its callbacks runs as it closes. */
class ErrorDialog(val onDismiss: () -> Unit, val onCancel: () -> Unit)

/** A dialog that tells that the order could not be sent. */
class ViewModelStartCoroutine
