package account

import domain.TripAddresses
import result.DataResult

/** The trip's addresses as the passenger set them. */
fun interface AccountSettings {
    suspend fun getTripAddresses(): DataResult<TripAddresses>
}
