package fleets

import app.fleets.FetchResult

/** The fleets that serve the trip's route. */
fun interface FleetRepository {
    suspend fun getFleets(): FetchResult
}
