/*
 * Implements PaymentRepository for Google Pay. It combines a remote-config switch with the device
 * readiness check from GooglePayDataSource, and builds the payment-data request that opens the
 * Google Pay sheet. Listing and enabling both go through isPaymentEnabled, so the remote flag is
 * checked before any Google Pay API call. The sheet's outcome is not returned here:
 * AutoResolveHelper delivers it to the activity under LOAD_PAYMENT_DATA_REQUEST_CODE.
 */
package payment2

import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentDataRequest
import com.belronex.taxis1010.R
import eu.PaymentGateway
import eu.TokenizationSpecificationBuilder
import ff.RemoteConfig
import ln.DataResult
import ln.DataResult.DataResultSuccess
import app.logging.AppLog
import app.util.logTag
import s1.toPaymentMethodList
import ve.GooglePayPaymentOption
import ve.PaymentOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The host activity must match this request code in its activity-result handling to pick up the
 * Google Pay response.
 */
private const val LOAD_PAYMENT_DATA_REQUEST_CODE = 555

class GooglePaymentRepository(
    private val remoteConfig: RemoteConfig,
    private val paymentDataSource: GooglePayDataSource,
    private val paymentMethodApi: EmailViewModel
) : PaymentRepository {

    companion object {
        init {
            PaymentGateway.NAME
        }
    }

    override suspend fun isPaymentEnabled(): Boolean {
        return if (remoteConfig.isGooglePayEnabled()) {
            paymentDataSource.isReadyToPay()
        } else {
            false
        }
    }

    /**
     * Always returns success. When Google Pay is off or not ready, the option is null before
     * conversion. With the flag on, the readiness check runs twice: once in isPaymentEnabled and
     * once inside getPaymentMethod.
     */
    override suspend fun getPaymentMethods(): DataResult<List<PaymentOption>> {
        val exceptionPaymentMethodDto = when (isPaymentEnabled()) {
            false -> null
            true -> when (paymentDataSource.getPaymentMethod()) {
                is DataResultSuccess -> GooglePayPaymentOption()
                else -> null
            }
        }

        return DataResultSuccess(
            exceptionPaymentMethodDto.toPaymentMethodList()
        )
    }


    override suspend fun createPaymentDataRequest(totalPrice: Double?) {
        // The key and tokenization spec are built before the activity check, so they are fetched
        // even when no activity is available and nothing is shown.
        val ccKey = paymentMethodApi.keyProvider.getKey()
        val tokenizationSpec = TokenizationSpecificationBuilder(ccKey).build()
        val currencyCode = remoteConfig.getCurrencyCode()

        paymentDataSource.activityProvider.currentActivity()?.let { activity ->
            withContext(Dispatchers.Main) {
                val paymentsClient = paymentDataSource.getPaymentsClient()
                paymentsClient?.let { client ->
                    val shippingAddressRequired = true
                    val countryCode = activity.getString(R.string.payment_country_code)
                    // A null, zero or negative total falls back to "1.00". For example, 24.5
                    // becomes "24.5" and 0.0 becomes "1.00". The price is always sent with status
                    // ESTIMATED.
                    val price =
                        if (totalPrice != null && totalPrice > 0) totalPrice.toString() else "1.00"

                    val transactionInfo = JSONObject().apply {
                        put("totalPrice", price)
                        put("totalPriceStatus", "ESTIMATED")
                        put("currencyCode", currencyCode)
                        put("countryCode", countryCode)
                    }

                    val cardParameters = JSONObject().apply {
                        put("format", "FULL")
                        put("phoneNumberRequired", true)
                    }

                    val paymentDataRequestJson = JSONObject().apply {
                        put("apiVersion", 2)
                        put("apiVersionMinor", 0)
                        put("transactionInfo", transactionInfo)
                        put("emailRequired", true)
                        put(
                            "allowedPaymentMethods", buildAllowedPaymentMethods(
                                shippingAddressRequired,
                                cardParameters,
                                tokenizationSpec
                            )
                        )
                    }

                    AppLog.debug(
                        logTag(paymentDataSource),
                        "Google Pay Payment Data Request: $paymentDataRequestJson"
                    )

                    val task = client.loadPaymentData(
                        PaymentDataRequest.fromJson(paymentDataRequestJson.toString())
                    )

                    AutoResolveHelper.resolveTask(task, activity, LOAD_PAYMENT_DATA_REQUEST_CODE)
                }
            }
        }
    }

}
