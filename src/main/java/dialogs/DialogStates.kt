package dialogs

import app.validation.ValidationError

/** A dialog for a failed save. */
enum class DialogState { GENERIC_ERROR }

/** The backend refused a field of what was saved; the user may try again. */
data class ValidationDialogState(val errorResponse: ValidationError, val retryAction: () -> Unit)

/** The save failed; the user may try again. */
data class RetryDialogState(val retryAction: () -> Unit)
