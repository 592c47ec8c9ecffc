/*
 * The outcome of deleting a card: success, or failure carrying its validation error.
 */
package cardresults

import jm.ValidationError

sealed class DeleteResult {
    object Success : DeleteResult()
    data class Failure(val error: ValidationError) : DeleteResult()
}
