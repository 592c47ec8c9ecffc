package er

import android.app.Application
import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.navigation.StartNavigator
import device.UpdateDeviceUseCase
import com.belronex.passengerapp.presentation.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import session.SessionManager
import signin.SignInService
import validators.LanguageSupport

/**
 * What the login screen shows: the number and code typed, whether a code was sent, and the error
 * of the last try.
 */
data class LoginUiState(
    val phoneNumber: String = "",
    val code: String = "",
    val isCodeSent: Boolean = false,
    val isLoading: Boolean = false,
    val phoneNumberError: Boolean = false,
    val codeError: Boolean = false,
)

/**
 * Signs the user in with a phone number and the code sent to it, keeps the session, registers the
 * device's push token for it and opens the screen that follows.
 */
class LoginViewModel(
    application: Application,
    private val signInService: SignInService,
    private val sessionManager: SessionManager,
    private val codeValidator: LanguageSupport,
    private val startNavigator: StartNavigator,
    private val updateDeviceUseCase: UpdateDeviceUseCase,
) : BaseViewModel(application) {

    val uiState = MutableStateFlow(LoginUiState())

    /**
     * Starts over from the phone number, prefilled with the last one signed in with.
     */
    fun loadInitialState() {
        uiState.value = LoginUiState(phoneNumber = sessionManager.phoneNumber.orEmpty())
    }

    fun handleActivityResult(intent: Intent?) = loadInitialState()

    /**
     * A user who already holds a session goes on at once.
     */
    fun onResumed() {
        if (sessionManager.hasSession) startNavigator.openStartScreen()
    }

    fun onPhoneNumberChanged(phoneNumber: String) =
        uiState.update { it.copy(phoneNumber = phoneNumber, phoneNumberError = false, isCodeSent = false, code = "") }

    fun onCodeChanged(code: String) = uiState.update { it.copy(code = code, codeError = false) }

    fun requestCode() {
        uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch(Dispatchers.IO) {
            val sent = signInService.requestCode(uiState.value.phoneNumber)
            uiState.update { it.copy(isLoading = false, isCodeSent = sent, phoneNumberError = !sent) }
        }
    }

    /**
     * Refuses a code that is not four digits before asking the service; a wrong code is refused by
     * the service.
     */
    fun signIn() {
        val state = uiState.value
        if (!codeValidator.validate(state.code)) {
            uiState.update { it.copy(codeError = true) }
            return
        }
        uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch(Dispatchers.IO) {
            val token = signInService.verify(state.phoneNumber, state.code)
            if (token == null) {
                uiState.update { it.copy(isLoading = false, codeError = true) }
            } else {
                sessionManager.signIn(state.phoneNumber.trim(), token)
                updateDeviceUseCase.execute()
                startNavigator.openStartScreen()
            }
        }
    }
}
