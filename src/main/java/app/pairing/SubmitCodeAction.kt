package app.pairing

import com.belronex.passengerapp.presentation.base.PassengerStatus
import events.Event
import kotlinx.coroutines.CoroutineScope

/** The code's submit, run off the main thread. */
class SubmitCodeAction(private val viewModel: PairPayViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.submitCode()
}

/** Once the submit ends, however it ends, the screen takes input again. */
class SubmitCodeCallback(private val viewModel: PairPayViewModel) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        viewModel.isSubmittingCode.postValue(false)
        viewModel.passengerStatus.postValue(Event(PassengerStatus.IDLE))
    }
}

/** Asks again for the ride of the code typed. */
class ResendCodeAction(private val viewModel: PairPayViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.pairingInfoDismissed()
        viewModel.submitCode()
    }
}

/** Once asked again, the resend button takes taps again. */
class ResendCodeCallback(private val viewModel: PairPayViewModel) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        viewModel.isResendingCode.postValue(false)
        viewModel.isResendCodeAvailable.postValue(true)
    }
}
