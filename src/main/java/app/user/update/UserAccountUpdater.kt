/*
 * Turns edited account details into a User, sends it through the API holder and maps the network
 * result to an action result.
 */
package app.user.update

import account.UserAccountApi
import app.result.ActionResult
import app.results.SaveResult
import app.user.UserAccountDetails
import com.belronex.core.data.model.user.User
import errors.toValidationError
import networking.ApiHolder
import networking.NetworkResult

/**
 * Sends the account details to the backend; [language], when given, is the language that the
 * backend answers in.
 */
class UserAccountUpdater(private val apiHolder: ApiHolder<UserAccountApi>) {

    suspend fun update(details: UserAccountDetails, language: String?): ActionResult {
        // The first and fifth User fields are sent as null.
        val user = User(null, details.firstName, details.lastName, details.email, null, communicationLanguage = details.communicationLanguage)
        // Success maps to SaveSuccess; a NetworkResult.Error becomes ActionResult.Error holding
        // its exception converted to a ValidationError.
        return when (val result = apiHolder.safeCall { apiHolder.api.updateUserAccount(user, language) }) {
            is NetworkResult.Success -> SaveResult.SaveSuccess
            is NetworkResult.Error -> ActionResult.Error(result.exception.toValidationError())
        }
    }
}
