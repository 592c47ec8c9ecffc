package ln

import app.validation.ValidationError

/**
 * Whether an operation with no payload succeeded, or why it did not.
 */
sealed class DataResultStatus {
    object Success : DataResultStatus()

    data class Error(val error: ValidationError) : DataResultStatus()
}
