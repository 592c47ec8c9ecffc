package pairinginfo

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.actions.CodeValidationNavigator
import app.actions.EndPairingRef
import app.actions.PairingInfoDismissedRef
import app.domain.pairing.FetchPairingInfoUseCaseImpl
import app.pairing.CodeValidationDriverInfoViewModel
import cn.ValidationStatusMessage
import com.belronex.core.domain.model.pairing.DomainPairingInfo
import com.belronex.core.domain.model.payment.DomainCard
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.passengerapp.presentation.base.OptionalText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pairing.PairingInfoResult
import pairing.PairingResult
import pairingremote.PairingRemoteSource
import profile.ProfileRefreshSource

/**
 * Pair & Pay's pairing info: the ride a code stands for ([pairingInfo]), or why it finds none; the
 * code of the ride shown goes on to its validation ([goToCodeValidation]), where a stored card pays
 * it ([pay]).
 */
class PairingInfoViewModel(
    application: Application,
    private val fetchPairingInfoUseCase: FetchPairingInfoUseCaseImpl,
    private val pairingRemoteSource: PairingRemoteSource,
    val page: ProfileRefreshSource,
    private val goToCodeValidation: CodeValidationNavigator,
    val end: EndPairingRef,
    val pairingInfoDismissed: PairingInfoDismissedRef,
) : BaseViewModel(application) {

    /** The ride the code found, and the code that found it. */
    @Volatile var pairing: Pair<DomainPairingInfo, String>? = null
    val pairingInfo = MutableLiveData<CodeValidationDriverInfoViewModel?>()
    val validationStatusMessage = MutableLiveData<ValidationStatusMessage?>()

    /** The payment step's outcome: paid, or why not. */
    val paymentResult = MutableLiveData<PairingResult?>()

    /** Finds the ride of [code], or goes on to validate it when it is the code of the ride shown. */
    suspend fun fetchPairingInfo(code: String) {
        pairing?.takeIf { it.second == code }?.let { return goToCodeValidation(it.first, code) }
        dismiss()
        paymentResult.postValue(null)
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

    /** Forgets the ride shown. */
    fun dismiss() {
        pairing = null
        pairingInfo.postValue(null)
        validationStatusMessage.postValue(null)
    }

    /** Pairs the ride of [info] and pays it with [card] to [destination]. */
    fun pay(info: DomainPairingInfo, pairingIntentId: String, card: DomainCard, destination: String) {
        viewModelScope.launch(Dispatchers.IO) {
            paymentResult.postValue(pairingRemoteSource.pay(pairingIntentId, info.id, card.id, destination))
        }
    }
}
