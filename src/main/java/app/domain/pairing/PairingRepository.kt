/*
 * Calls the backend's pairing endpoints through an API holder and turns each network outcome into
 * a result type. Failures become a ValidationError whose message and code come from the error
 * body's JSON when there is one, and from the exception otherwise.
 */
package app.domain.pairing

import app.result.DataResult
import app.result.DataResultError
import app.result.DataResultSuccess
import app.validation.ValidationError
import com.belronex.core.domain.model.pairing.DomainPairingInfo
import com.google.gson.JsonParser
import networking.ApiHolder
import networking.NetworkResult
import pairing.PairingResult
import pairingdata.PairingData
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The backend's Pair & Pay endpoints. */
interface PairingApi {
    /** The rides open to pairing under [code]. */
    @GET("v1/pairing/{code}")
    suspend fun getPairingInfo(@Path("code") code: String): Response<List<DomainPairingInfo>>

    /** Pairs the passenger with the ride of [code] and charges the stored method of [body]. */
    @POST("v1/pairing/{code}/payment")
    suspend fun pay(@Path("code") code: String, @Body body: PairingPaymentBody): Response<PairingData>
}

data class PairingPaymentBody(val rideId: String, val paymentMethodId: String, val destination: String)

/** Pair & Pay through the backend; a refused call carries the backend's code and message. */
class PairingRepository(private val apiHolder: ApiHolder<PairingApi>) {

    /**
     * A success with no body becomes an empty list, not an error.
     */
    suspend fun fetchPairingInfo(code: String): DataResult<List<DomainPairingInfo>> =
        when (val result = apiHolder.safeCall { apiHolder.api.getPairingInfo(code) }) {
            is NetworkResult.Success -> DataResultSuccess(result.value.orEmpty())
            is NetworkResult.Error -> DataResultError(result.exception.toError())
        }

    /**
     * A success with no body yields PairingData built from the ride id alone.
     */
    suspend fun pay(code: String, rideId: String, paymentMethodId: String, destination: String): PairingResult =
        when (val result = apiHolder.safeCall { apiHolder.api.pay(code, PairingPaymentBody(rideId, paymentMethodId, destination)) }) {
            is NetworkResult.Success -> PairingResult.Success(result.value ?: PairingData(rideId))
            is NetworkResult.Error -> PairingResult.Error(result.exception.toError())
        }

    private fun Throwable.toError(): ValidationError {
        // If the error is not an HttpException, or has no body, or its body is not a JSON object,
        // the cast or the parse throws inside runCatching and body stays null.
        val body = runCatching { JsonParser.parseString((this as HttpException).response()?.errorBody()?.string()).asJsonObject }.getOrNull()
        // The message falls back from the body's message to the exception's message to the
        // exception's class name. The code stays null when the body has none.
        return ValidationError(body?.get("message")?.asString ?: message ?: javaClass.simpleName, body?.get("code")?.asString)
    }
}
