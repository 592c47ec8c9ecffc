/*
 * Fleet fetch outcome: loaded fleets, a validation error, or Empty with no data.
 */
package app.fleets

import app.errors.ValidationError
import app.model.Fleets

sealed class FetchResult {
    data class Success(val data: Fleets) : FetchResult()
    data class Error(val error: ValidationError) : FetchResult()
    object Empty : FetchResult()
}
