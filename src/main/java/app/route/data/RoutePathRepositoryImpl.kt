/*
 * Passes origin and destination straight to RoutePathApi and returns its DataResult unchanged,
 * with no caching or validation.
 */
package app.route.data

import routing.RoutePathApi
import result.DataResult
import app.route.model.DomainRoutePath

/**
 * Repository Interface Implementation for the App route
 */
class RoutePathRepositoryImpl(private val repository: RoutePathApi) : RoutePathRepository {
    override suspend fun fetchRoute(origin: String, destination: String): DataResult<DomainRoutePath> =
        repository.fetchRoute(origin, destination)
}
