package app.prebooking.ui

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import abort.DefaultAbortBookingUseCase
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgs
import app.paymentauthorization.PaymentAuthorizationViewModel
import app.paymentauthorization.followEvents
import app.paymentauthorization.poll
import authorization.DefaultAuthorizePaymentUseCase
import com.belronex.passengerapp.PassengerAppApplication
import com.belronex.taxis1010.R
import components.LoadingIndicator
import confirmation.ConfirmBookingUseCase
import confirmation.ConfirmUpdateBookingUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import messaging.DefaultBannerMessenger
import payment.DefaultPaymentUseCase
import placedbooking.DefaultPlacedBookingSource

/** The prebooking payment authorization page's navigation argument: the authorization the bank asks for (its payment intent's client secret, as the coordinator gives it). */
data class PaymentAuthArgs(val authUrl: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = PaymentAuthArgs(bundle.getString("authUrl"))
    }
}

enum class PaymentStatus { AUTHORIZING, CHANGING_PAYMENT_METHOD_FAILED }

data class PrebookingPaymentAuthorizationState(val authUrl: String? = null, val paymentStatus: PaymentStatus? = null)

/**
 * A payment authorization page with a view model of its own, which serves one authorization: its
 * errors and dismissal show as the booking page's do, and it polls the booking while resumed.
 */
abstract class PaymentAuthorizationFragment<T : PaymentAuthorizationViewModel>(private val modelClass: Class<T>) : Fragment() {

    val screenViewModel: T by lazy {
        val factory = (requireActivity().application as PassengerAppApplication).viewModelFactory(modelClass, requireActivity())
        ViewModelProvider(this, factory)[modelClass]
    }

    private var polling: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        followEvents(screenViewModel)
    }

    override fun onResume() {
        super.onResume()
        polling = poll(screenViewModel)
    }

    override fun onPause() {
        polling?.cancel()
        super.onPause()
    }

    open fun isTransparent(): Boolean = true
}

/**
 * The payment authorization of a ride booked for later: the booking's, with the state its page
 * shows and whether an authorization is under way.
 */
class PrebookingPaymentAuthorizationViewModel(
    application: Application,
    confirmBookingUseCase: ConfirmBookingUseCase,
    confirmUpdateBookingUseCase: ConfirmUpdateBookingUseCase,
    confirmPaymentUseCase: DefaultPaymentUseCase,
    abortBookingUseCase: DefaultAbortBookingUseCase,
    placedBookingSource: DefaultPlacedBookingSource,
    authorizePaymentUseCase: DefaultAuthorizePaymentUseCase,
    bookingConfirmedCallback: (suspend () -> Unit)?,
    successCallback: (suspend () -> Unit)?,
    errorDismissedCallback: (suspend () -> Unit)?,
    preAuthErrorDismissedCallback: (suspend () -> Unit)?,
    messageSender: DefaultBannerMessenger,
) : PaymentAuthorizationViewModel(
    application, confirmBookingUseCase, confirmUpdateBookingUseCase, confirmPaymentUseCase, abortBookingUseCase, placedBookingSource,
    authorizePaymentUseCase, bookingConfirmedCallback, successCallback, errorDismissedCallback, preAuthErrorDismissedCallback, messageSender,
) {
    val state = MutableStateFlow(PrebookingPaymentAuthorizationState())

    @Volatile
    var isAuthorizing = false

    override suspend fun awaitConfirmation() = Unit

    /**
     * Starts the authorization that [authUrl], the client secret of the payment intent that the bank
     * asks to authorise, is for, once at a time; the page's poll runs it.
     */
    suspend fun loadAuthorization(authUrl: String) {
        if (isAuthorizing) return
        authorizationClientSecret = authUrl
        isAuthorizing = true
        state.update { it.copy(authUrl = authUrl, paymentStatus = PaymentStatus.AUTHORIZING) }
    }

    /** The booking is read again only while an authorization is under way. */
    override fun refresh() {
        if (isAuthorizing) super.refresh()
    }
}

/** The Google Pay payment data of a new payment method: the authorization is tried again. */
suspend fun PrebookingPaymentAuthorizationViewModel.onPaymentDataReceived(paymentData: String) {
    isAuthorizing = true
    state.update { it.copy(paymentStatus = PaymentStatus.AUTHORIZING) }
    authorizePayment()
}

/** Another page's result (the bank's authentication) hands the booking back to the authorization. */
suspend fun PrebookingPaymentAuthorizationViewModel.onActivityResultReceived(requestCode: Int, data: Intent?) {
    authorizePayment()
}

@Composable
fun PrebookingPaymentAuthorizationScreen(viewModel: PrebookingPaymentAuthorizationViewModel) {
    val state by viewModel.state.collectAsState()
    Column(Modifier.fillMaxWidth().padding(24.dp), Arrangement.spacedBy(12.dp), Alignment.CenterHorizontally) {
        if (state.paymentStatus == PaymentStatus.CHANGING_PAYMENT_METHOD_FAILED) {
            Text(stringResource(R.string.generic_error_message))
        } else {
            LoadingIndicator()
        }
    }
}
