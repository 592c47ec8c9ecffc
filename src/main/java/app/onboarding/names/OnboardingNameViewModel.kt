package app.onboarding.names

import android.app.Application
import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import com.belronex.passengerapp.presentation.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import session.SessionManager
import validators.LanguageSupport

/**
 * What the names step shows: the values typed and which of them are refused.
 */
data class OnboardingNameUiState(
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val firstNameError: Boolean = false,
    val lastNameError: Boolean = false,
    val showErrors: Boolean = false,
    val isLoading: Boolean = false,
)

/**
 * First onboarding step: the user's first and last name, and an optional email, kept in the
 * session before the flow moves on.
 */
class OnboardingNameViewModel(
    application: Application,
    private val sessionManager: SessionManager,
    private val nameValidator: LanguageSupport,
    private val next: suspend () -> Any?,
    private val back: () -> Unit,
) : BaseViewModel(application) {

    val uiState = MutableStateFlow(OnboardingNameUiState())

    val isContinueEnabled = MutableLiveData(false)

    /**
     * Continue is offered once both names hold text and nothing is being saved.
     */
    fun onBeforeLoad() {
        val state = uiState.value
        isContinueEnabled.postValue(state.firstName.isNotBlank() && state.lastName.isNotBlank() && !state.isLoading)
    }

    /**
     * Fills the fields from the session when they are still empty.
     */
    override fun refresh() {
        uiState.update {
            if (it.firstName.isEmpty() && it.lastName.isEmpty() && it.email.isEmpty()) {
                it.copy(firstName = sessionManager.firstName, lastName = sessionManager.lastName, email = sessionManager.email)
            } else it
        }
        onBeforeLoad()
    }

    override fun onBackPressed() = back()

    /**
     * Refuses a name shorter than the validator allows or a malformed email; otherwise keeps the
     * values in the session and moves to the next step.
     */
    suspend fun continueOnboarding() {
        val state = uiState.value
        val firstNameError = !nameValidator.validate(state.firstName.trim())
        val lastNameError = !nameValidator.validate(state.lastName.trim())
        val emailError = state.email.isNotBlank() && !Patterns.EMAIL_ADDRESS.matcher(state.email.trim()).matches()
        if (firstNameError || lastNameError || emailError) {
            uiState.update { it.copy(firstNameError = firstNameError, lastNameError = lastNameError, showErrors = emailError) }
            return
        }
        uiState.update { it.copy(isLoading = true) }
        onBeforeLoad()
        sessionManager.updateNames(state.firstName.trim(), state.lastName.trim(), state.email.trim())
        next()
        uiState.update { it.copy(isLoading = false) }
        onBeforeLoad()
    }
}
