package useraccount

import java.util.Locale
import ln.DataResult
import profiledata.UserProfileData
import result.DataResult as AccountResult

/**
 * The signed-in passenger's profile.
 */
interface UserAccountSource {
    /** The profile, from the backend when [refresh] is true or none was loaded yet. */
    suspend fun getUserAccount(refresh: Boolean): DataResult<UserProfileData>
}

/**
 * [UserAccountSource] over the app's account repository: the account's names, phone, email and
 * communication language.
 */
class UserAccountRepository(private val accounts: account.UserAccountRepository) : UserAccountSource {

    override suspend fun getUserAccount(refresh: Boolean): DataResult<UserProfileData> =
        when (val result = accounts.getUserAccount(refresh)) {
            is AccountResult.Success -> DataResult.DataResultSuccess(
                result.value.run {
                    UserProfileData(
                        UserProfileData.User(
                            givenName.orEmpty(), familyName.orEmpty(), phone.orEmpty(), email.orEmpty(),
                            communicationLanguage?.let(Locale::forLanguageTag),
                        )
                    )
                }
            )
            is AccountResult.Error -> DataResult.DataResultError(result.error)
        }
}
