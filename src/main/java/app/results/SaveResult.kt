package app.results

import app.result.ActionResult
import app.validation.ValidationError

/**
 * The outcome of saving account details: saved, or not, with why when it is known.
 */
sealed class SaveResult : ActionResult {
    object SaveSuccess : SaveResult()

    open class SaveFailure(val error: ValidationError?) : SaveResult()
}
