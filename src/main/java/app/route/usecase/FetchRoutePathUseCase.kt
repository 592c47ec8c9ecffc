/*
 * Declares a suspending route lookup from nullable pickup and destination points plus optional
 * waypoints.
 */
package app.route.usecase

import app.route.model.DomainRoutePath
import geo.Coordinates
import result.DataResult

interface FetchRoutePathUseCase {
    suspend fun fetchRoutePath(
        pickupLocation: Coordinates?,
        destinationLocation: Coordinates?,
        waypoints: ArrayList<Coordinates>?,
    ): DataResult<DomainRoutePath>
}
