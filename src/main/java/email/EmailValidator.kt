/*
 * Turns the profile use case's ln.DataResult into the result.DataResult that the email screen
 * reads.
 */
package email

import app.profile.GetProfileUseCase
import app.user.UserAccountDetails
import ln.DataResult as ProfileResult
import result.DataResult

/**
 * Loads the account details whose email is to be replaced.
 */
class EmailValidator(private val getProfileUseCase: GetProfileUseCase) {

    /**
     * fetchFresh goes to the use case unchanged; the value or error is carried over as it is.
     */
    suspend fun load(fetchFresh: Boolean): DataResult<UserAccountDetails> =
        when (val result = getProfileUseCase(fetchFresh)) {
            is ProfileResult.DataResultSuccess -> DataResult.Success(result.value)
            is ProfileResult.DataResultError -> DataResult.Error(result.error)
        }
}
