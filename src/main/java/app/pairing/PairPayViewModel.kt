package app.pairing

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.domain.pairing.FetchPairingInfoUseCase
import app.domain.pairing.PairingRepository
import app.ui.components.ButtonStatus
import app.ui.components.PairingStatus
import cn.ValidationStatusMessage
import com.belronex.core.domain.model.pairing.DomainPairingInfo
import com.belronex.core.domain.model.payment.DomainCard
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.passengerapp.presentation.base.OptionalText
import com.belronex.passengerapp.presentation.base.PassengerStatus
import events.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import loadpayments.PaymentMethodsUseCase
import messaging.BannerMessenger
import pairing.PairingInfoResult
import pairing.PairingResult
import result.DataResult

/**
 * Pair & Pay: the code the driver shows finds the ride it stands for ([pairingInfo]); a second
 * submit of that code goes on to [goToFinalization], where a stored card pays the ride to the
 * destination the booking holds.
 */
class PairPayViewModel(
    application: Application,
    private val fetchPairingInfoUseCase: FetchPairingInfoUseCase,
    private val pairingRepository: PairingRepository,
    private val paymentMethodsUseCase: PaymentMethodsUseCase,
    val page: BannerMessenger,
    private val goToFinalization: (DomainPairingInfo, String) -> Unit,
    private val end: () -> Unit,
) : BaseViewModel(application) {

    /** The code typed; [code] holds the last one posted, before it lands. */
    val pairCode = object : MutableLiveData<String>("") {
        override fun postValue(value: String) {
            code = value
            super.postValue(value)
        }
    }

    @Volatile var code = ""

    val validationStatusMessage = MutableLiveData<ValidationStatusMessage?>()
    val isSubmittingCode = MutableLiveData(false)
    val isResendingCode = MutableLiveData(false)
    val isResendCodeAvailable = MutableLiveData(true)
    val passengerStatus = MutableLiveData<Event<PassengerStatus>>()
    val isPageVisible: LiveData<Boolean> = MutableLiveData(true)

    /** The ride the code found, and the code that found it. */
    @Volatile var pairing: Pair<DomainPairingInfo, String>? = null
    val pairingInfo = MutableLiveData<CodeValidationDriverInfoViewModel?>()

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

    fun trackEvent(page: BannerMessenger, event: Any) = com.belronex.passengerapp.presentation.base.trackEvent(this, page, event)

    fun onBackClicked() = end()

    /**
     * Finds the ride of the code posted last: it shows the ride, or why the code found none; a
     * code of the wrong form finds nothing. A code that found its ride already goes on to pay it.
     */
    suspend fun submitCode() {
        val code = code
        pairing?.takeIf { it.second == code }?.let { return goToFinalization(it.first, code) }
        pairing = null
        pairingInfo.postValue(null)
        when (val result = fetchPairingInfoUseCase.fetchPairingInfo(code)) {
            is PairingInfoResult.Success -> result.data.first().let { info ->
                pairing = info to code
                pairingInfo.postValue(CodeValidationDriverInfoViewModel(null, OptionalText(info.driverName), OptionalText("${info.vehicleDescription} · ${info.price}")))
            }
            is PairingInfoResult.Error -> validationStatusMessage.postValue(ValidationStatusMessage(result.error?.message))
            is PairingInfoResult.PairingError -> validationStatusMessage.postValue(ValidationStatusMessage(result.error?.message))
            PairingInfoResult.IdlePairingInfo -> Unit
        }
    }

    /** The stored cards that may pay, for the payment step. */
    val cards = MutableLiveData<List<DomainCard>>()

    /** The payment step's outcome: paid, or why not. */
    val paymentResult = MutableLiveData<PairingResult?>()

    fun loadCards() {
        viewModelScope.launch(Dispatchers.IO) {
            (paymentMethodsUseCase.execute() as? DataResult.Success)?.let { data -> cards.postValue(data.value.methods.filterIsInstance<DomainCard>().filter { it.canUseForBooking }) }
        }
    }

    /** Pairs the ride of [info] and pays it with [card] to [destination]. */
    fun pay(info: DomainPairingInfo, pairingIntentId: String, card: DomainCard, destination: String) {
        viewModelScope.launch(Dispatchers.IO) {
            paymentResult.postValue(pairingRepository.pay(pairingIntentId, info.id, card.id, destination))
        }
    }
}
