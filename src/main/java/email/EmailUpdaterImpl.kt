/*
 * Changes the account email by validating the input, loading the current account details, setting
 * the new email on them and submitting them with the device language. A failure in validation or
 * loading ends the flow with an error that carries no detail, and nothing is submitted. The
 * submit's own result is returned as is.
 */
package email

import app.result.DataResultError
import app.result.DataResultSuccess
import result.DataResult
import app.value.UpdateEmailResult
import app.username.UserAccountDetails
import app.username.UserNameSubmitter
import app.validation2.InputValidator
import java.util.Locale

class EmailUpdaterImpl(
    private val profileRepository: InputValidator,
    private val emailValidator: EmailValidator,
    private val profileUpdater: UserNameSubmitter
) : EmailUpdater {
    override suspend fun updateEmail(email: String): UpdateEmailResult {
        // Only the language part of the default locale is sent, for example en for en-GB.
        val languageTag = Locale.getDefault().language
        // On success the validator's data, not the raw input, becomes the new email.
        return when (val emailCleaned = profileRepository.validate(email)) {
            is DataResultError -> UpdateEmailResult.Error(null)
            is DataResultSuccess -> {
                // A load error also yields a detail-free error before anything is submitted.
                when (val existingDetails = emailValidator.load(false)) {
                    is DataResult.Error -> UpdateEmailResult.Error(null)
                    is DataResult.Success -> {
                        // The loaded details object is changed in place and then passed to the
                        // submitter.
                        val updatedDetails = emailUpdateJustWork(emailCleaned.data, existingDetails)
                        val result = profileUpdater.submit(updatedDetails, languageTag)
                        result
                    }
                }
            }
        }
    }

    /**
     * Sets the email on the loaded details object itself rather than a copy, so the Success value
     * passed in changes too and the same object is returned.
     */
    private fun emailUpdateJustWork(
        email: String,
        existingDetails: DataResult.Success<UserAccountDetails>
    ): UserAccountDetails {
        val updatedDetails = existingDetails.value
        updatedDetails.email = email
        return updatedDetails
    }
}
