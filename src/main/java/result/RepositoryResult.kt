package result

/** What a repository read gives: still loading, the value, or the error that kept it. */
sealed class RepositoryResult<out T> {
    object Loading : RepositoryResult<Nothing>()

    data class Success<out T>(val value: T) : RepositoryResult<T>()

    data class Error(val error: Any) : RepositoryResult<Nothing>()
}
