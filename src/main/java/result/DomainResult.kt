package result

/**
 * The outcome of a use case: its data, or the failure that kept it from being had.
 */
sealed class DomainResult<out T> {
    data class Success<out T>(val data: T) : DomainResult<T>()

    data class Failure(val error: Throwable) : DomainResult<Nothing>()
}
