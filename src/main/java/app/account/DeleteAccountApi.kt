package app.account

import account.UserAccountApi
import app.result.ApiResult
import errors.toValidationError
import networking.ApiHolder
import networking.NetworkResult

/**
 * Deletes the signed-in passenger's account on the backend.
 */
class DeleteAccountApi(private val apiHolder: ApiHolder<UserAccountApi>) {

    suspend fun deleteAccount(): ApiResult =
        when (val result = apiHolder.safeCall { apiHolder.api.deleteUserAccount() }) {
            is NetworkResult.Success -> ApiResult.Success
            is NetworkResult.Error -> ApiResult.Failure(result.exception.toValidationError())
        }
}
