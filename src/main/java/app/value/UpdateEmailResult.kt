package app.value

import app.results.SaveResult
import app.validation.ValidationError

/**
 * The outcome of updating the email, which is saving the account details ([SaveResult]).
 */
interface UpdateEmailResult {
    class Error(error: ValidationError?) : SaveResult.SaveFailure(error)
}
