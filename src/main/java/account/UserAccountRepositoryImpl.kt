package account

import com.belronex.core.data.model.user.User
import errors.toValidationError
import networking.ApiHolder
import networking.NetworkResult
import result.DataResult

/**
 * [UserAccountRepository] over the backend; the last account loaded is kept and given again until
 * a refresh is asked for. A failed load keeps the previous account.
 */
class UserAccountRepositoryImpl(private val apiHolder: ApiHolder<UserAccountApi>) : UserAccountRepository {

    @Volatile
    private var account: User? = null

    override suspend fun getUserAccount(refresh: Boolean): DataResult<User> {
        account?.takeUnless { refresh }?.let { return DataResult.Success(it) }
        return when (val result = apiHolder.safeCall { apiHolder.api.getUserAccount() }) {
            is NetworkResult.Success -> result.value?.let { DataResult.Success(it.also { user -> account = user }) }
                ?: DataResult.Error(IllegalStateException("The backend sent no body").toValidationError())
            is NetworkResult.Error -> DataResult.Error(result.exception.toValidationError())
        }
    }
}
