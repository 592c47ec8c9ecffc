/*
 * Shared suspending contract for supplying one LocationResult; the empty, pickup and drop-off
 * fetchers implement it.
 */
package location2

import locationresult.LocationResult

interface LocationFetcher {
    suspend fun fetchLocation(): LocationResult
}
