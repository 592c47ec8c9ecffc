/*
 * Returns a route path and remembers the last inputs and result, so an identical follow-up call
 * skips the data source. A Mutex serializes whole calls, so a second identical request waiting on
 * the lock gets the cached path instead of a second fetch.
 */
package app.route.usecase

import app.logging.AppLog
import app.route.model.DomainRoutePath
import geo.Coordinates
import errors.ValidationError
import result.DataResult
import result.DataResult.Error as DataResultError
import result.DataResult.Success as DataResultSuccess
import datasource.OfferDataSource
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import tags.TAG

class FetchRoutePathUseCaseImpl(private val repository: OfferDataSource) : FetchRoutePathUseCase {

    private var cachedPickupLocation: Coordinates? = null
    private var cachedDestinationLocation: Coordinates? = null
    private var cachedWaypoints: List<Coordinates>? = null
    private var cachedRoutePath: DomainRoutePath? = null

    private val mutex = Mutex()
    override suspend fun fetchRoutePath(
        pickupLocation: Coordinates?,
        destinationLocation: Coordinates?,
        waypoints: ArrayList<Coordinates>?,
    ): DataResult<DomainRoutePath> {

        return mutex.withLock {
            // Null inputs fail without touching the cache, so the earlier route stays available to
            // the next valid call.
            if (pickupLocation == null || destinationLocation == null) {
                AppLog.error(TAG, "PickupLocation and destinationLocation must not be null")
                return@withLock DataResultError(ValidationError("PickupLocation and destinationLocation must not be null"))
            }

            // The inputs are compared with equals. Null waypoints and an empty list differ, while
            // lists with the same points in the same order match. Example: (A, B, null) fetches,
            // repeating (A, B, null) returns the cache, and (A, B, [C]) fetches again.
            if (cachedRoutePath == null ||
                pickupLocation != cachedPickupLocation ||
                destinationLocation != cachedDestinationLocation ||
                waypoints != cachedWaypoints
            ) {
                // Inputs are cached before the fetch; after an error the path is null, so a repeat
                // request fetches again.
                cachedPickupLocation = pickupLocation
                cachedDestinationLocation = destinationLocation
                // Stores the caller's list itself, so later changes to that list also change what
                // the next comparison sees.
                cachedWaypoints = waypoints

                // The data source answers with results.DataResult, and each branch rewraps it as
                // result.DataResult.
                when (val result = repository.fetchRoutePath(pickupLocation, destinationLocation, waypoints)) {
                    is results.DataResult.Success -> {
                        cachedRoutePath = result.value
                        return@withLock DataResultSuccess(result.value)
                    }

                    is results.DataResult.Error -> {
                        cachedRoutePath = null
                        AppLog.error(TAG, "Error fetching route path: ${result.error}")
                        return@withLock DataResultError(result.error)
                    }
                }
            }

            cachedRoutePath?.let {
                return@withLock DataResultSuccess(it)
            } ?: return@withLock DataResultError(ValidationError("Route Path is null"))
        }
    }
}
