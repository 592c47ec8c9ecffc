/*
 * Contract for resolving a single fleet by its id, asynchronously.
 */
package app.telretor

import app.model.Fleet
import app.result.DataResult

interface FetchTelreTorUseCase {
    suspend fun fetchFleet(fleetId: String): DataResult<Fleet>
}
