package app.tipping

import app.booking.Booking
import app.domain.tip.DomainTipCapturedResponse
import app.result.DataResult
import app.result.DataResultError
import app.result.DataResultSuccess
import app.validation.ValidationError
import android.content.SharedPreferences
import networking.ApiHolder
import networking.NetworkResult
import com.google.gson.JsonParser
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import java.text.NumberFormat
import java.util.Currency

/** The backend's tip endpoints: a finished booking, a tip paid on it, and a tip kept on a booking under way. */
interface TipApi {
    @GET("v1/bookings/tip-due")
    suspend fun fetchTipDueBooking(): Response<Booking>

    @GET("v1/bookings/{bookingId}/tip")
    suspend fun fetchTipBooking(@Path("bookingId") bookingId: String): Response<Booking>

    @POST("v1/bookings/{bookingId}/tip")
    suspend fun payTip(@Path("bookingId") bookingId: String, @Body request: PaymentRequest): Response<DomainTipCapturedResponse>

    @PUT("v1/bookings/{bookingId}/tip")
    suspend fun setTip(@Path("bookingId") bookingId: String, @Body request: TipRequest): Response<Unit>
}

/** A tip of [amount] in [currency], charged with the fare of the ride under way. */
data class TipRequest(val amount: Double, val currency: String)

/** A tip of [amount] in [currency] on the booking [bookingId]; [paymentJson] is Google Pay's answer, if it paid. */
data class PaymentRequest(val bookingId: String, val amount: Double, val currency: String, val paymentJson: String? = null)

/** A refused call, or one answered without a body, is an error. */
private fun <T> NetworkResult<T>.toDataResult(): DataResult<T> = when (this) {
    is NetworkResult.Success -> value?.let { DataResultSuccess(it) } ?: DataResultError(ValidationError("empty answer"))
    is NetworkResult.Error -> DataResultError(exception.toTipError())
}

/** A refusal's message and code, as the backend gives them. */
private fun Throwable.toTipError(): ValidationError {
    val body = runCatching { JsonParser.parseString((this as HttpException).response()!!.errorBody()!!.string()).asJsonObject }.getOrNull()
    return ValidationError(body?.get("message")?.asString ?: message.orEmpty(), body?.get("code")?.asString)
}

/** Loads the finished booking that a tip is asked for. */
class BookingTipUseCase(private val apiHolder: ApiHolder<TipApi>) {
    suspend fun submitTip(bookingId: String): DataResult<Booking> =
        apiHolder.safeCall { apiHolder.api.fetchTipBooking(bookingId) }.toDataResult()
}

/** The last finished booking that is still due a tip; an error when there is none. */
class TipDueUseCase(private val apiHolder: ApiHolder<TipApi>) {
    suspend fun fetch(): DataResult<Booking> = apiHolder.safeCall { apiHolder.api.fetchTipDueBooking() }.toDataResult()
}

/** Pays a tip, charged by the backend to the booking's stored payment method. */
class PaymentUseCase(private val apiHolder: ApiHolder<TipApi>) {
    suspend fun pay(request: PaymentRequest): DataResult<DomainTipCapturedResponse> =
        apiHolder.safeCall { apiHolder.api.payTip(request.bookingId, request) }.toDataResult()
}

/** Amounts of money with their currency's symbol and decimals. */
class CurrencyFormatter {
    fun format(amount: Double, currencyCode: String): String =
        NumberFormat.getCurrencyInstance().apply { currency = Currency.getInstance(currencyCode) }.format(amount)
}

/** Whole numbers, such as a percentage's. */
class IntegerFormatter {
    fun format(value: Int): String = NumberFormat.getIntegerInstance().format(value)
}

/** The device's stored settings. */
class PreferencesRepository(private val preferences: SharedPreferences) {
    fun saveString(key: String, value: String, defaultValue: String?) =
        preferences.edit().putString(key, value).apply()
}

/** The analytics events of the tip screen. */
object AnalyticsEvents {
    const val paymentTracking = "tip_payment_error"
}

// What the title screens hold and the tip screen takes without calling: the booking flow, the
// titles, the decimal formatter, tips kept, events sent and the analytics log.
class BookingFlowRepository
class PrimaryTitleDependency
class SecondaryTitleDependency
class TertiaryTitleDependency
class DecimalFormatter
class TipRepository
class EventDispatcher
class AnalyticsLogger
