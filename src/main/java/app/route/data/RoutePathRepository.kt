package app.route.data

import result.DataResult
import app.route.model.DomainRoutePath

/**
 * Repository Interface for the App route
 */
interface RoutePathRepository {
    /**
     * Origin and destination are passed through unchanged as strings.
     */
    suspend fun fetchRoute(origin: String, destination: String): DataResult<DomainRoutePath>
}
