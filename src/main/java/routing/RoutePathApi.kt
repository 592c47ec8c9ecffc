package routing

import app.route.model.DomainRoutePath
import result.DataResult

/**
 * Route between two places given as text.
 */
interface RoutePathApi {
    suspend fun fetchRoute(origin: String, destination: String): DataResult<DomainRoutePath>
}
