package livelocation

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT

interface LiveLocationApi {

    /**
     * Starts or stops sharing the passenger's live location; a start carries where they are.
     */
    @PUT("v1/passenger/live-location")
    suspend fun updateLiveLocation(@Body body: LiveLocationBody): Response<Void>
}

/** A location sent during a tracked booking names that booking ([bookingId]). */
data class LiveLocationBody(val sharing: Boolean, val latitude: Double?, val longitude: Double?, val bookingId: String? = null)
