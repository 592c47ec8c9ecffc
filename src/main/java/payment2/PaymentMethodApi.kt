/*
 * Retrofit endpoints for adding, listing and deleting payment methods and for confirming a
 * booking's payment. Each call suspends and returns the raw Response, so callers check the HTTP
 * status themselves.
 */
package payment2

import com.belronex.core.data.model.payment.PaymentMethodRequestBody
import com.belronex.core.data.model.payment.PaymentMethodSetupResponse
import com.belronex.core.data.model.payment.PaymentMethodV2
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PaymentMethodApi {

    @POST("v1/payment/methods")
    suspend fun addPaymentMethod(@Body requestBody: PaymentMethodRequestBody): Response<PaymentMethodSetupResponse>

    /**
     * Lists the user's payment methods at the named payment provider.
     */
    @GET("v1/payment/methods")
    suspend fun getPaymentMethods(@Query("paymentProviderName") paymentProviderName: String): Response<List<PaymentMethodV2>>

    @HTTP(method = "DELETE", path = "v1/payment/methods/{paymentMethodId}", hasBody = true)
    suspend fun deletePaymentMethod(@Path("paymentMethodId") paymentMethodId: String, @Body requestBody: PaymentMethodRequestBody): Response<Void>

    /**
     * Returns Response<Void>, so only the status code carries the outcome.
     */
    @POST("v1/bookings/{bookingId}/confirm-payment")
    suspend fun confirmBookingPayment(@Path("bookingId") bookingId: String, @Query("lang") lang: String): Response<Void>
}
