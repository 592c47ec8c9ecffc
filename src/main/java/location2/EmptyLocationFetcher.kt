package location2

import locationresult.LocationResult

/**
 * Empty location fetcher that always returns Empty.
 */
class EmptyLocationFetcher : LocationFetcher {
    /**
     * Used where no location source applies; never fails.
     */
    override suspend fun fetchLocation(): LocationResult = LocationResult.Empty
}
