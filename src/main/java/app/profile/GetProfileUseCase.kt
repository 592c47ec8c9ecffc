package app.profile

import app.user.UserAccountDetails
import ln.DataResult
import result.DataResult as AccountResult

/**
 * The signed-in passenger's account details, from the backend when [fetchFresh] is true or none
 * were loaded yet.
 */
class GetProfileUseCase(private val accounts: account.UserAccountRepository) {

    suspend operator fun invoke(fetchFresh: Boolean): DataResult<UserAccountDetails> =
        when (val result = accounts.getUserAccount(fetchFresh)) {
            is AccountResult.Success -> DataResult.DataResultSuccess(
                result.value.run { UserAccountDetails(givenName.orEmpty(), familyName.orEmpty(), email.orEmpty(), communicationLanguage) }
            )
            is AccountResult.Error -> DataResult.DataResultError(result.error)
        }
}
