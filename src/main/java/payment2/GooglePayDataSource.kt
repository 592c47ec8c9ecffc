/*
 * Asks the Google Pay API whether this device can pay, and returns the answer either as a Boolean
 * or as a DataResult that wraps a Google Pay PaymentMethod. getPaymentMethod calls isReadyToPay.
 * isReadyToPay first builds a PaymentsClient from the host's current activity, then suspends until
 * PaymentReadyCallback resumes it with the API's answer. If there is no activity or the client
 * cannot be built, the readiness check returns false without calling the API.
 */
package payment2

import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.belronex.core.data.model.booking.network.BookingPaymentType
import com.belronex.core.data.model.payment.PaymentMethod
import jm.ValidationError
import activityhost.ActivityHost
import ln.DataResult
import ln.DataResult.DataResultError
import ln.DataResult.DataResultSuccess
import app.logging.AppLog
import app.util.logTag
import org.json.JSONObject
import java.util.ConcurrentModificationException
import kotlin.coroutines.suspendCoroutine

class GooglePayDataSource(
    val activityProvider: ActivityHost,
    val isProductionEnvironment: Boolean
) {

    /**
     * Success carries only the googlePay type. Every failure, including a missing activity, maps
     * to the same validation error.
     */
    suspend fun getPaymentMethod(): DataResult<PaymentMethod> {
        if (isReadyToPay())
            return DataResultSuccess(
                PaymentMethod(
                    type = BookingPaymentType.googlePay
                )
            )
        else
            return DataResultError(ValidationError("Google pay not enabled"))
    }

    /**
     * Create a {@link PaymentsClient} instance with the current activity and a builder containing
     * the Google Pay API environment. Using the client executes various requests to the API.
     */
    fun getPaymentsClient(): PaymentsClient? {
        // The flag picks the wallet environment, so a false flag always targets the test
        // environment.
        val environment =
            if (isProductionEnvironment)
                WalletConstants.ENVIRONMENT_PRODUCTION
            else WalletConstants.ENVIRONMENT_TEST

        activityProvider.currentActivity()?.let { activity ->
            val paymentsClient: PaymentsClient? = try {
                val walletOptions = Wallet.WalletOptions.Builder().setEnvironment(environment).build()
                Wallet.getPaymentsClient(activity, walletOptions)
            } catch (e: IllegalArgumentException) {
                AppLog.error(logTag(this), "Error getting Payments Client", e)
                null
            } catch (e: ConcurrentModificationException) {
                AppLog.error(logTag(this), "Error getting Payments Client", e)
                null
            }
            if (paymentsClient != null) {
                return paymentsClient
            }
        }

        AppLog.error(logTag(this), "Error getting Payments Client")
        return null
    }


    /**
     * The request sets existingPaymentMethodRequired to false, so the answer reflects whether
     * Google Pay can be used at all, not whether a card is already saved.
     */
    suspend fun isReadyToPay(): Boolean {
        getPaymentsClient()?.let { paymentsClient ->
            // Build payment methods request json
            val isReadyToPayJson = JSONObject().apply {
                put("apiVersion", 2)
                put("apiVersionMinor", 0)
                put("allowedPaymentMethods", buildAllowedPaymentMethods(null, null, null))
                put("existingPaymentMethodRequired", false)
            }

            /*
                Check if Google Pay is available for payment methods by
                accessing paymentsClient and passing a isReadyToPay ready to pay request object.
            */
            val googlePayRequest = IsReadyToPayRequest.fromJson(isReadyToPayJson.toString())

            // The coroutine stays suspended until the task's completion listener resumes it. A
            // failed task resumes with false rather than throwing.
            return suspendCoroutine { continuation ->
                paymentsClient.isReadyToPay(googlePayRequest)
                    .addOnCompleteListener(
                        PaymentReadyCallback(
                            continuation = continuation
                        )
                    )
            }
        }

        return false
    }
}
