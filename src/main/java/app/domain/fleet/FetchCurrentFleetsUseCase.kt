package app.domain.fleet

import app.model.Fleets
import app.result.DataResult

/**
 * Returns either the current fleets or an error result.
 */
interface FetchCurrentFleetsUseCase {
  suspend fun fetchCurrentFleets(): DataResult<Fleets>
}
