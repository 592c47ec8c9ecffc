package networking

/**
 * The outcome of one call to the backend: the body of a successful response, or what failed.
 */
sealed class NetworkResult<out T> {
    data class Success<out T>(val value: T?) : NetworkResult<T>()

    data class Error(val exception: Throwable) : NetworkResult<Nothing>()
}
