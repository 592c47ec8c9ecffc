package delivery

import booking.result.BookingResult
import com.belronex.core.data.model.offer.Offer
import com.belronex.core.data.model.offer.OfferType
import com.belronex.core.domain.model.address.DomainAddress
import networking.ApiHolder
import networking.NetworkResult
import offer.network.RouteOfferApi
import offers.OfferResult
import results.ActionResult
import com.google.gson.JsonParser
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import java.time.ZonedDateTime

/** The backend's delivery orders. */
interface DeliveryApi {
    @POST("v1/deliveries")
    suspend fun sendDelivery(@Body body: DeliveryOrderBody): Response<Unit>
}

/** What the passenger fills in: the name the parcel goes to and their own reference. */
data class DeliveryRequest(val name: Any, val orderReference: Any?)

/** A delivery order as the backend takes it; a null date means as soon as possible. */
data class DeliveryOrderBody(
    val pickup: DomainAddress?,
    val destination: DomainAddress?,
    val fleetId: String?,
    val vehicleTypeId: String?,
    val date: String?,
    val paymentMethodId: String?,
    val name: Any?,
    val orderReference: Any?,
)

/**
 * The delivery being ordered: its pickup and drop-off as the address searches set them, its date and
 * payment method, and the offer the backend priced for its route.
 */
class DeliveryRepository(private val offerApi: ApiHolder<RouteOfferApi>, private val api: ApiHolder<DeliveryApi>) {
    var pickup: DomainAddress? = null
        set(value) { field = value; offer = null }
    var destination: DomainAddress? = null
        set(value) { field = value; offer = null }
    var date: ZonedDateTime? = null
    var paymentMethodId: String? = null
    var offer: Offer? = null
        private set

    /** The authorization that the card's bank asks for before the order sent last is paid; none when it asks none. */
    var authorization: BookingResult.AuthorizationRequired? = null
        private set

    /** The cheapest delivery offer for the route set. */
    suspend fun fetchOffer(): OfferResult {
        val from = pickup?.coordinates ?: return OfferResult.Unavailable
        val to = destination?.coordinates ?: return OfferResult.Unavailable
        val result = offerApi.safeCall {
            offerApi.api.getOffersEta(OfferType.delivery, from.latitude, from.longitude, to.latitude, to.longitude, "", "", "", "")
        }
        return when (result) {
            is NetworkResult.Success -> result.value?.offers.orEmpty().filter { it.fare != null }.minByOrNull { it.fare!! }
                ?.let { offer = it; OfferResult.Success(it) } ?: OfferResult.Unavailable
            is NetworkResult.Error -> OfferResult.Failure(result.exception)
        }
    }

    /**
     * Sends the order; the backend refuses it without a name. An order whose payment the card's bank
     * asks to authorise is taken, awaiting that authorization ([authorization]).
     */
    suspend fun sendRequest(request: DeliveryRequest?): ActionResult {
        val body = DeliveryOrderBody(
            pickup, destination, offer?.fleetId, offer?.vehicleTypeId, date?.toOffsetDateTime()?.toString(), paymentMethodId,
            request?.name, request?.orderReference,
        )
        authorization = null
        return when (val result = api.safeCall { api.api.sendDelivery(body) }) {
            is NetworkResult.Success -> ActionResult.Success
            is NetworkResult.Error -> {
                val json = ((result.exception as? HttpException)?.response()?.errorBody()?.string())
                    ?.let { runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull() }
                if (json?.get("code")?.asString != "PAYMENT-AUTHORIZATION-REQUIRED") return ActionResult.Failure(result.exception)
                authorization = BookingResult.AuthorizationRequired(json.get("clientSecret").asString, json.get("paymentMethodId")?.takeUnless { it.isJsonNull }?.asString)
                ActionResult.Success
            }
        }
    }
}
