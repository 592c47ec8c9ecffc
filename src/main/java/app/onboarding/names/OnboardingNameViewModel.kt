package app.onboarding.names

import android.app.Application
import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import app.results.SaveResult
import app.user.UserAccountDetails
import app.username.UserNameSubmitter
import com.belronex.passengerapp.presentation.base.BaseViewModel
import fenvolia.UserLanguageRepository
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ln.DataResult
import profile.ProfileType
import profilerefresh.ProfileRefreshSource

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
 * First onboarding step: the user's first and last name, and an optional email, sent to the
 * account before the flow moves on.
 */
class OnboardingNameViewModel(
    application: Application,
    private val accountUpdateSource: UserNameSubmitter,
    private val profileRefresher: ProfileRefreshSource,
    private val languageRepository: UserLanguageRepository,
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

    override fun onBackPressed() = back()

    /**
     * Refuses a malformed email; otherwise sends the names and email to the account with the
     * account's communication language, and moves to the next step once the account took them
     * (the submitter refuses a name shorter than its validator allows).
     */
    suspend fun continueOnboarding() {
        val state = uiState.value
        if (state.email.isNotBlank() && !Patterns.EMAIL_ADDRESS.matcher(state.email.trim()).matches()) {
            uiState.update { it.copy(showErrors = true) }
            return
        }
        uiState.update { it.copy(isLoading = true) }
        onBeforeLoad()
        val language = languageRepository.getFenvoLia()
        if (language is DataResult.DataResultSuccess) {
            val details = UserAccountDetails(
                state.firstName.trim(), state.lastName.trim(), state.email.trim(),
                language.value.takeIf { it != Locale.ROOT }?.toLanguageTag(),
            )
            if (accountUpdateSource.submit(details, null) is SaveResult.SaveSuccess) {
                profileRefresher.refresh(ProfileType.USER_PROFILE)
                next()
            }
        }
        uiState.update { it.copy(isLoading = false) }
        onBeforeLoad()
    }
}
