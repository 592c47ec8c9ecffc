/*
 * Builds the list of payment methods shown to the user and runs payment operations, using a stored
 * provider name, a remote source, a local source and a Stripe context. Listing remote methods,
 * adding a method and deleting a card all depend on the stored provider name, and each fails or
 * returns null when that name is absent. getPaymentMethods calls getRemotePaymentMethods first and
 * only then getLocalPaymentMethods, and puts local entries ahead of remote ones. Confirmation runs
 * either synchronously through confirmPayment or by suspending in onConfirmPaymentResult until a
 * callback resumes it, and both log errors with reporting turned on.
 */
package payment

import android.content.Intent
import com.belronex.core.data.model.booking.network.PaymentMethodTypeV2
import com.belronex.core.data.model.payment.PaymentMethodRequestBody
import com.belronex.core.domain.model.payment.DomainCard
import eu.a0_2
import eu.z_2
import ff.ProviderNameStore
import hc.safeLet
import jm.ValidationError
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ln.DataResult
import ln.PaymentResult
import app.logging.AppLog
import payment2.ConfirmPaymentAction
import payment2.PaymentMethodLocalSource
import payment2.PaymentMethodLocalSourceImpl
import payment2.PaymentMethodRemoteSource
import payment2.PaymentMethodRemoteSourceImpl
import payment2.StripeContext
import payment2.StripeResultCallback
import s1.logTag
import ve.ApplePayPaymentMethod
import ve.BusinessInvoicePaymentMethod
import ve.CashPaymentMethod
import ve.GooglePayPaymentMethod
import ve.PaymentMethodItem
import yd.PaymentMethodMapper

/**
 * Receives the sources as concrete implementations but stores them only under their interface
 * types, as the fields below show.
 */
internal class PaymentRepositoryImpl(
    private val providerNameStore: ProviderNameStore,
    remoteSource: PaymentMethodRemoteSourceImpl,
    localSource: PaymentMethodLocalSourceImpl,
    private val stripeContext: StripeContext
) :
    PaymentRepository {

    /**
     * Held as the interface type, so the rest of the class can call only the interface's methods.
     */
    private val remoteSource: PaymentMethodRemoteSource = remoteSource
    private val localSource: PaymentMethodLocalSource = localSource

    /**
     * Returns a validation error before any network call when no provider name is stored. A remote
     * error is passed on in a new DataResult.Error that carries the same error.
     */
    suspend fun getRemotePaymentMethods(): DataResult<List<PaymentMethodItem>> {
        val paymentProviderName =
            getStoredPaymentProviderName() ?: return DataResult.Error(
                ValidationError("Missing payment provider name")
            )

        return when (val result = remoteSource.getPaymentMethods(paymentProviderName)) {
            is DataResult.Success -> {
                // mapNotNull drops every entry whose mapping yields null, so the result can be
                // shorter than the response.
                val paymentMethodsV2 = result.data.mapNotNull {
                    when (it.paymentMethodType) {
                        // Business invoice, Google Pay and Apple Pay entries are built here. Each
                        // needs a non-null id or the entry is dropped, and a missing
                        // canUseForBooking defaults to true.
                        PaymentMethodTypeV2.businessDispatchInvoice -> {
                            val businessInvoiceId = it.id
                            if (it.paymentMethodType == PaymentMethodTypeV2.businessDispatchInvoice && businessInvoiceId != null) {
                                // businessAccountId stays null when the entry has no business
                                // account.
                                BusinessInvoicePaymentMethod(
                                    id = businessInvoiceId,
                                    label = PaymentMethodMapper.label(it),
                                    businessAccountId = it.businessAccount?.id,
                                    canUseForBooking = it.canUseForBooking ?: true
                                )
                            } else {
                                null
                            }
                        }
                        PaymentMethodTypeV2.googlePay -> {
                            val googleId = it.id
                            if (it.paymentMethodType == PaymentMethodTypeV2.googlePay && googleId != null) {
                                GooglePayPaymentMethod(
                                    id = googleId,
                                    canUseForBooking = it.canUseForBooking ?: true
                                )
                            } else {
                                null
                            }
                        }
                        PaymentMethodTypeV2.applePay -> {
                            val appleId = it.id
                            if (it.paymentMethodType == PaymentMethodTypeV2.applePay && appleId != null) {
                                ApplePayPaymentMethod(
                                    id = appleId,
                                    canUseForBooking = it.canUseForBooking ?: true
                                )
                            } else {
                                null
                            }
                        }
                        // cash and card types are mapped by the shared mapper, unknown types give null
                        else -> PaymentMethodMapper.toPaymentMethodItem(it)
                    }
                }
                DataResult.Success(paymentMethodsV2)
            }
            is DataResult.Error -> {
                DataResult.Error(result.error)
            }
        }
    }

    /**
     * Never fails, because a local-source error becomes an empty list. When cash is enabled,
     * CashPaymentMethod goes first, so local [A] gives [Cash, A].
     */
    suspend fun getLocalPaymentMethods(): List<PaymentMethodItem> {
        val allPaymentMethods = arrayListOf<PaymentMethodItem>()
        val localPaymentMethods = when (val result = localSource.getPaymentMethods()) {
            is DataResult.Success -> {
                result.data
            }
            is DataResult.Error -> {
                emptyList<PaymentMethodItem>()
            }
        }
        if (providerNameStore.isCashEnabled()) {
            allPaymentMethods.add(CashPaymentMethod())
        }
        allPaymentMethods.addAll(localPaymentMethods)
        return allPaymentMethods
    }

    override suspend fun onConfirmPaymentResult(
        requestCode: Int,
        data: Intent?
    ): PaymentResult {
        val context = stripeContext
        // For a handled result the continuation is resumed through StripeResultCallback. Missing
        // data or an unhandled request code resumes it directly with an error.
        return suspendCoroutine<PaymentResult> { cont ->
            val handleSuccess = StripeResultCallback(cont, context)
            val stripe = context.stripe
            if (data != null && stripe.b.b(requestCode, data)) {
                val action = a0_2(stripe, data, null)
                // launch does not block. This lambda returns while the caller stays suspended
                // until the callback built from cont resumes it.
                CoroutineScope(stripe.d).launch(block = z_2(action, stripe, handleSuccess, null))
            } else {
                cont.resume(
                    PaymentResult.Error(ValidationError("Missing or unhandled payment result data"))
                )
            }
        }.also {
            // Runs after the coroutine resumes. Errors are logged with reporting on, and the
            // result is returned unchanged in either case.
            when (it) {
                is PaymentResult.Error -> AppLog.error(
                    logTag(),
                    "Failed to confirm stripe payment intent result: ${it.error}",
                    report = true
                )
                is PaymentResult.Success -> Unit
            }
        }
    }

    /**
     * Any remote error becomes PaymentResult.Error with a null error, so the cause is not passed
     * to the caller.
     */
    override suspend fun confirmPaymentAuthorization(
        paymentAuthorizationToken: String,
        paymentMethodNonce: String
    ): PaymentResult {
        val confirmPaymentAuthorization = remoteSource.confirmBookingPayment(
            paymentAuthorizationToken,
            paymentMethodNonce
        )
        return when (confirmPaymentAuthorization) {
            is DataResult.Success -> {
                PaymentResult.Success
            }
            is DataResult.Error -> {
                PaymentResult.Error(null)
            }
        }
    }

    /**
     * Only cards and Google Pay can have a provider name, so any other method fails even when a
     * name is stored. A blank stored name is rejected here, whereas getStoredPaymentProviderName
     * lets it through.
     */
    override suspend fun getPaymentProviderName(
        paymentMethod: PaymentMethodItem
    ): DataResult<String> {
        return if (paymentMethod is DomainCard || paymentMethod is GooglePayPaymentMethod) {
            val paymentProviderName = getStoredPaymentProviderName()
            if (!paymentProviderName.isNullOrBlank()) {
                DataResult.Success(paymentProviderName)
            } else {
                val error = ValidationError("Payment provider name unavailable.")
                DataResult.Error(error)
            }
        } else {
            val error = ValidationError("Payment provider name unavailable for provided payment method.")
            DataResult.Error(error)
        }
    }

    /**
     * Does not suspend and needs a current activity from the Stripe context. A null from safeLet
     * is handled the same way as a missing activity: it is logged and replaced with an error.
     */
    override fun confirmPayment(paymentMethodId: String, clientSecret: String): PaymentResult {
        val activity = stripeContext.activityProvider.currentActivity()
        var result: PaymentResult? = if (activity != null) {
            safeLet(paymentMethodId, clientSecret, ConfirmPaymentAction(stripeContext, activity))
        } else {
            null
        }
        if (result == null) {
            AppLog.error(
                stripeContext.logTag(),
                "Failed to confirm payment with missing activity context or payment method id",
                report = true
            )
            result = PaymentResult.Error(
                ValidationError("Failed to confirm payment with missing activity context or payment method id")
            )
        }
        // A success is returned as it is. An error's detail is logged and then replaced with a
        // generic ValidationError, so callers never see the cause.
        return when (result) {
            is PaymentResult.Success -> {
                AppLog.info(logTag(), "Confirm payment intent success", report = true)
                result
            }
            is PaymentResult.Error -> {
                AppLog.error(logTag(), "Failed to confirm payment intent: ${result.error}", report = true)
                PaymentResult.Error(ValidationError("Failed to confirm payment"))
            }
        }
    }

    /**
     * Asks the remote source to add a payment method for the stored provider and returns its
     * secret. A missing provider name and a remote error both give null, so callers cannot tell
     * them apart.
     */
    override suspend fun getPaymentMethodSecret(): String? {
        val paymentProviderName = getStoredPaymentProviderName() ?: return null
        return when (
            val result = remoteSource.addPaymentMethod(
                PaymentMethodRequestBody(paymentProviderName)
            )
        ) {
            is DataResult.Success -> {
                result.data.secret
            }
            is DataResult.Error -> {
                null
            }
        }
    }

    /**
     * Gets the provider name through getPaymentProviderName, so a card passes the type check but
     * still fails when the stored name is null or blank. The deletion is sent as
     * updatePaymentMethod with the card id and a body that holds only the provider name.
     */
    override suspend fun deleteCreditCard(paymentMethod: DomainCard): PaymentResult {
        val deleteRequestBody = when (val providerName = getPaymentProviderName(paymentMethod)) {
            is DataResult.Success -> PaymentMethodRequestBody(providerName.data)
            is DataResult.Error -> {
                val error = ValidationError("Missing payment provider name")
                return PaymentResult.Error(error)
            }
        }
        return when (val result = remoteSource.updatePaymentMethod(paymentMethod.id, deleteRequestBody)) {
            is PaymentResult.Success -> {
                result
            }
            is PaymentResult.Error -> {
                // Logged as a warning without reporting, unlike the confirmation failures.
                AppLog.warn(logTag(), "Failed to delete payment method: ${result.error}")
                PaymentResult.Error(ValidationError("Failed to delete payment method"))
            }
        }
    }

    /**
     * A remote error returns at once, so local methods are not read. With cash enabled, local [A]
     * and remote [B, C] give [Cash, A, B, C].
     */
    override suspend fun getPaymentMethods(): DataResult<List<PaymentMethodItem>> {
        val remotePayments = when (val result = getRemotePaymentMethods()) {
            is DataResult.Success -> {
                result.data
            }
            is DataResult.Error -> {
                return DataResult.Error(result.error)
            }
        }
        val localPayments = getLocalPaymentMethods()
        return DataResult.Success(localPayments + remotePayments)
    }

    /**
     * Turns a store error into null, and returns an empty or blank name unchanged.
     */
    suspend fun getStoredPaymentProviderName(): String? {
        return when (val providerNameResponse = providerNameStore.getProviderName()) {
            is DataResult.Success -> providerNameResponse.data
            is DataResult.Error -> null
        }
    }
}
