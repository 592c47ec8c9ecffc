package favourites

import ln.DataResult
import result.DataResult as AccountResult

/**
 * The passenger's data that the profile reads beside the account.
 */
interface FavouriteRepository : FavouriteSource

/**
 * [FavouriteRepository] over the app's account repository: the email is confirmed as the backend
 * says, unconfirmed when it says nothing.
 */
class AccountFavouriteRepository(private val accounts: account.UserAccountRepository) : FavouriteRepository {

    override suspend fun isEmailConfirmed(): DataResult<Boolean> =
        when (val result = accounts.getUserAccount(false)) {
            is AccountResult.Success -> DataResult.DataResultSuccess(result.value.emailVerified == true)
            is AccountResult.Error -> DataResult.DataResultError(result.error)
        }
}
