/*
 * Declares the Retrofit endpoints the offer data source calls. A POST sends origin, destination
 * and stops to get a route path, and a GET fetches offers with ETAs for one offer type. Both
 * return Response, so callers see the HTTP outcome and a body that may be null.
 */
package offer.network

import com.belronex.core.data.model.offer.OfferType
import com.belronex.core.data.model.offer.OffersResponse
import com.belronex.core.data.model.routePath.RoutePathRequestBody
import com.belronex.core.data.model.routePath.RoutePathResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RouteOfferApi {

    @POST("v1/geo/route/path")
    suspend fun postRoutePath(
        @Body requestBody: RoutePathRequestBody
    ): Response<RoutePathResponse>

    /**
     * offerType fills the path segment, and every query parameter is non-null, so all of them are
     * always sent.
     */
    @GET("v4/offersEta/{offerType}")
    suspend fun getOffersEta(
        @Path("offerType") offerType: OfferType,
        @Query("pickupLatitude") pickupLatitude: Double,
        @Query("pickupLongitude") pickupLongitude: Double,
        @Query("destinationLatitude") destinationLatitude: Double,
        @Query("destinationLongitude") destinationLongitude: Double,
        @Query("businessAccountId") businessAccountId: String,
        @Query("pickupDispatchAddressId") pickupDispatchAddressId: String,
        @Query("destinationDispatchAddressId") destinationDispatchAddressId: String,
        @Query("lang") lang: String,
    ): Response<OffersResponse>
}
