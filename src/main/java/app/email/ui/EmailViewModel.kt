package app.email.ui

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.accessibility.toAccessibilityText
import app.actions.GoBackToUserProfileRefFour
import app.actions.GoBackToUserProfileRefThree
import app.icons.CardIcon
import app.profile.GetProfileUseCase
import app.results.SaveResult
import app.ui.state.ActionButtonModel
import app.ui.state.ContentField
import app.ui.state.MessageBanner
import app.ui.state.ScreenState
import com.belronex.passengerapp.PassengerAppApplication
import com.belronex.taxis1010.R
import email.EmailUpdater
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ln.DataResult
import resources.string

/**
 * The email screen: the account's email in one field; save sends the new one, an invalid one is
 * refused with the field's error, and back returns to the profile.
 */
class EmailViewModel(
    application: Application,
    private val getProfileUseCase: GetProfileUseCase,
    private val emailUpdater: EmailUpdater,
    private val onEmailSaved: GoBackToUserProfileRefThree,
    private val onBack: GoBackToUserProfileRefFour,
) : AndroidViewModel(application) {

    val loading = MutableLiveData(true)
    val sending = MutableLiveData(false)
    val screenState = MutableLiveData(
        ScreenState(string(R.string.addEmail_screen_title).toAccessibilityText(), CardIcon(R.drawable.ic_arrow_left) { onBack() })
    )
    val messageBanner = mutableStateOf<MessageBanner?>(null)
    val primaryButton = MutableLiveData(ActionButtonModel(string(R.string.generic_save), onClick = ::submit))
    val secondaryButton = MutableLiveData(ActionButtonModel(string(R.string.generic_cancel), onClick = { onBack() }))
    val emailField = mutableStateOf(ContentField())

    /** Shows the screen again as it was left: nothing is being sent. */
    fun refresh() = sending.postValue(false)

    /** Fills the field with the account's email. */
    suspend fun loadEmail() {
        (getProfileUseCase(fetchFresh = false) as? DataResult.DataResultSuccess)?.let { setEmail(it.value.email) }
        loading.postValue(false)
    }

    fun setEmail(value: String) {
        emailField.value = emailField.value.copy(text = value, error = null)
    }

    fun submit() {
        sending.value = true
        viewModelScope.launch {
            when (val result = emailUpdater.updateEmail(emailField.value.text)) {
                is SaveResult.SaveSuccess -> onEmailSaved()
                else -> emailField.value = emailField.value.copy(
                    error = (result as? SaveResult.SaveFailure)?.error?.message ?: string(R.string.addEmail_screen_error_invalid)
                )
            }
            sending.value = false
        }
    }
}

/** The base of the email screen's fragment: its view model, built by the app's object graph. */
abstract class BaseFragment<T : ViewModel>(private val modelClass: Class<T>) : Fragment() {
    val viewModel: T by lazy {
        ViewModelProvider(this, (requireActivity().application as PassengerAppApplication).viewModelFactory(modelClass, requireActivity()))[modelClass]
    }
}

/** A change of the field's text. */
class EmailChangedHandler(private val viewModel: EmailViewModel) : (String, Any?) -> Unit {
    override fun invoke(value: String, ignored: Any?) = viewModel.setEmail(value)
}

/** The keyboard's done action: saves. */
class EmailSubmitHandler(private val viewModel: EmailViewModel) : (String) -> Unit {
    override fun invoke(value: String) = viewModel.submit()
}

/** The screen's start: loads the account's email. */
class EmailCollectorJob(private val viewModel: EmailViewModel, @Suppress("UNUSED_PARAMETER") completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadEmail()
}
