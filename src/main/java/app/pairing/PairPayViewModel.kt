package app.pairing

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.actions.EndRef22
import app.actions.GoToFinalizationRef
import app.actions.PairingInfoDismissedRef2
import app.ui.components.ButtonStatus
import app.ui.components.PairingStatus
import app.validation.FourDigitCodeValidator
import cn.ValidationStatusMessage
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.passengerapp.presentation.base.PassengerStatus
import credentials.CredentialsStore
import events.Event
import profile.ProfileRefreshSource
import safety.SafetyPolicy

/**
 * Pair & Pay's code entry: a code of the right form ([codeValidator]) goes on to [goToFinalization],
 * where the pairing info finds its ride, shown here ([pairingInfo]), or why it finds none; a code
 * of the wrong form finds nothing and dismisses the ride shown.
 */
class PairPayViewModel(
    application: Application,
    private val codeValidator: FourDigitCodeValidator,
    val credentialsStore: CredentialsStore,
    val safetyPolicy: SafetyPolicy,
    val page: ProfileRefreshSource,
    private val goToFinalization: GoToFinalizationRef,
    private val end: EndRef22,
    val pairingInfoDismissed: PairingInfoDismissedRef2,
) : BaseViewModel(application) {

    /** The code typed; [code] holds the last one posted, before it lands. */
    val pairCode = object : MutableLiveData<String>("") {
        override fun postValue(value: String) {
            code = value
            super.postValue(value)
        }
    }

    @Volatile var code = ""

    val validationStatusMessage = MediatorLiveData<ValidationStatusMessage?>()
    val isSubmittingCode = MutableLiveData(false)
    val isResendingCode = MutableLiveData(false)
    val isResendCodeAvailable = MutableLiveData(true)
    val passengerStatus = MutableLiveData<Event<PassengerStatus>>()
    val isPageVisible: LiveData<Boolean> = MutableLiveData(true)

    /** The ride the code found, as the pairing info shows it. */
    val pairingInfo = MediatorLiveData<CodeValidationDriverInfoViewModel?>()

    private val processing = MediatorLiveData<Boolean>().also {
        it.addSource(isSubmittingCode, LoadingObserver(it, this)::invoke)
        it.addSource(isResendingCode, CompleteObserver(it, this)::invoke)
        it.addSource(validationStatusMessage.map { message -> message != null }, ErrorObserver(it, this)::invoke)
    }

    val isResendCodeEnabled: LiveData<Boolean> = MediatorLiveData<Boolean>().also {
        it.addSource(processing, PrimaryEnabledObserver(it, this)::invoke)
        it.addSource(isResendCodeAvailable, SecondaryEnabledObserver(it, this)::invoke)
    }

    private val status = MediatorLiveData<PairingStatus>().also {
        it.addSource(isSubmittingCode, StatusObserver(it, this)::invoke)
        it.addSource(isResendingCode, StatusRefreshObserver(it, this)::invoke)
        it.addSource(pairCode, StatusTextObserver(it, this)::invoke)
    }

    val submitButtonStatus: LiveData<ButtonStatus> = status.map { if (it == PairingStatus.READY) ButtonStatus.ENABLED else ButtonStatus.DISABLED }

    fun isProcessing() = isSubmittingCode.value == true || isResendingCode.value == true

    fun isActionEnabled() = !isProcessing() && isResendCodeAvailable.value != false

    fun currentStatus() = when {
        isProcessing() -> PairingStatus.LOADING
        pairCode.value.isNullOrEmpty() -> PairingStatus.IDLE
        else -> PairingStatus.READY
    }

    fun trackEvent(page: ProfileRefreshSource, event: Any) = com.belronex.passengerapp.presentation.base.trackEvent(this, page, event)

    fun onBackClicked() = end()

    /** Hands on the code posted last when it has the right form; else the ride shown is dismissed. */
    suspend fun submitCode() {
        val code = code
        if (codeValidator.validate(code)) goToFinalization(code) else pairingInfoDismissed()
    }
}
