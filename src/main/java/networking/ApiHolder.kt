package networking

import kotlinx.coroutines.CancellationException
import retrofit2.HttpException
import retrofit2.Response

/**
 * Holds one Retrofit API of the backend and runs its calls without letting them throw.
 */
class ApiHolder<T>(val api: T) {

    /**
     * A response outside 2xx becomes an [HttpException] error, as does a failure to reach the
     * backend or read its answer. A cancelled call stays cancelled: its coroutine goes no further.
     */
    suspend fun <R> safeCall(call: suspend () -> Response<R>): NetworkResult<R> =
        try {
            val response = call()
            if (response.isSuccessful) NetworkResult.Success(response.body()) else NetworkResult.Error(HttpException(response))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
}
