package app.result

import app.results.SaveResult
import app.validation.ValidationError
import app.value.UpdateEmailResult

/**
 * The outcome of sending account details ([SaveResult]).
 */
interface ActionResult : UpdateEmailResult {
    class Error(error: ValidationError?) : SaveResult.SaveFailure(error)
}
