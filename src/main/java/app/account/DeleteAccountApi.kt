package app.account

import account.UserAccountApi
import app.result.ApiResult
import app.validation.ValidationError
import com.google.gson.JsonParser
import networking.ApiHolder
import networking.NetworkResult
import retrofit2.HttpException

/**
 * Deletes the signed-in passenger's account on the backend.
 */
class DeleteAccountApi(private val apiHolder: ApiHolder<UserAccountApi>) {

    suspend fun deleteAccount(): ApiResult =
        when (val result = apiHolder.safeCall { apiHolder.api.deleteUserAccount() }) {
            is NetworkResult.Success -> ApiResult.Success
            is NetworkResult.Error -> ApiResult.Failure(result.exception.toRefusal())
        }
}

/** The backend's message and code for a refused request, else the failure's message. */
private fun Throwable.toRefusal(): ValidationError {
    val body = (this as? HttpException)?.response()?.errorBody()?.string()
    val json = body?.let { runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull() }
    return ValidationError(json?.get("message")?.asString ?: message ?: javaClass.simpleName, json?.get("code")?.asString)
}
