package app.domain.fleet

import app.result.DataResult

/**
 * Returns either the current fleet or an error result.
 */
interface FetchCurrentFleetsUseCase {
  suspend fun fetchCurrentFleets(): DataResult<Fleet>
}
