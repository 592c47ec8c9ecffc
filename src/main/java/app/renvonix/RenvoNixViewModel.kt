/*
 * Holds the first and last name for a profile edit form and submits them. load fetches the
 * profile, keeps the returned UserAccountDetails object in names, and feeds each name through
 * setFirstName and setLastName. Those setters also mutate that object and recompute through the
 * validator whether save is enabled. The save button model is built once in init. Its onClick
 * shows a saving banner, submits names on Dispatchers.Default, reports the outcome by banner, and
 * clears the loading flag when the coroutine completes.
 */
package app.renvonix

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.accessibility.toAccessibilityText
import app.account.UserAccountDetails
import app.actions.GoBackToUserProfileRefOne
import app.actions.GoBackToUserProfileRefTwo
import app.banner.BannerMessenger
import app.common.Event
import app.common.letBoth
import app.errors.GenericError
import app.icons.CardIcon
import app.messages.NamesSaveFailedMessage
import app.messages.NamesSavedMessage
import app.messages.NamesSavingMessage
import app.messages.RetryRequestedMessage
import app.profile.GetProfileUseCase
import app.resources.getString
import ln.DataResult
import app.results.SaveResult
import app.uimodel.ActionButtonModel
import app.uimodel.ContentField
import app.uimodel.ScreenState
import app.username.UserNameSubmitter
import app.name.validation.NameValidator
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.passengerapp.presentation.base.showBanner
import com.belronex.passengerapp.presentation.base.showBannerSuspend
import com.belronex.taxis1010.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RenvoNixViewModel(
    application: Application,
    private val updateNamesUseCase: NameValidator,
    private val getProfileUseCase: GetProfileUseCase,
    private val saveNamesUseCase: UserNameSubmitter,
    private val eventDispatcher: BannerMessenger,
    private val onNamesSaved: GoBackToUserProfileRefOne,
    private val onBack: GoBackToUserProfileRefTwo
) : BaseViewModel(application) {

    /**
     * The screen reads these directly. They hold the displayed text, while the values actually
     * submitted live in names.
     */
    val firstNameState = mutableStateOf(ContentField())
    val lastNameState = mutableStateOf(ContentField())

    val topBarState = MutableLiveData<ScreenState>()

    /** Whether the form shows (names loaded) and whether they are loading. */
    val isEnabled = MutableLiveData(false)
    val isLoading = MutableLiveData(true)

    /**
     * Each state sets both flags at once: LOADING gives isLoading true and isEnabled false, LOADED
     * gives false and true, and ERROR gives false and false. postValue lets this run from any
     * thread.
     */
    fun setLoadState(state: LoadState) {
        isLoading.postValue(state == LoadState.LOADING)
        isEnabled.postValue(state == LoadState.LOADED)
    }
    val saveButtonState = MutableLiveData<ActionButtonModel>()

    /**
     * Assigned only when a load succeeds, then mutated in place by the setters. After a load error
     * it stays null, so edits change only the displayed fields.
     */
    private var names: UserAccountDetails? = null

    init {
        topBarState.value = ScreenState(
            titleContentDescription = getString(R.string.edit_name_title).toAccessibilityText(),
            navigationIcon = CardIcon(
                icon = R.drawable.ic_arrow_left,
                onClick = ::onBackClick
            )
        )
        saveButtonState.value = ActionButtonModel(
            text = getString(R.string.generic_save),
            isLoading = false,
            isEnabled = isSaveEnabled(),
            onClick = {
                saveButtonState.postValue(
                    saveButtonState.value?.copy(
                        isLoading = true
                    )
                )
                showBanner(
                    eventDispatcher = eventDispatcher,
                    message = NamesSavingMessage
                )
                names?.let {
                    // This runs off the main thread, so LiveData updates from it go through
                    // postValue, and onNamesSaved is also invoked on the Default dispatcher.
                    viewModelScope.launch(context = Dispatchers.Default) {
                        // The submitted object is the same instance that setFirstName and
                        // setLastName have been editing, passed with null as the second argument.
                        val result = saveNamesUseCase.submit(it, null)
                        when (result) {
                            is SaveResult.SaveSuccess -> {
                                showBannerSuspend(
                                    eventDispatcher = eventDispatcher,
                                    message = NamesSavedMessage
                                )
                                onNamesSaved()
                            }

                            is SaveResult.SaveFailure -> {
                                showBannerSuspend(
                                    eventDispatcher = eventDispatcher,
                                    message = NamesSaveFailedMessage
                                )
                                // On failure a GenericError event is posted to errorLiveData in
                                // addition to the failure banner.
                                errorLiveData.postValue(Event(GenericError()))
                            }
                        }
                    }.invokeOnCompletion {
                        // invokeOnCompletion runs after success, failure or cancellation, so the
                        // button's loading flag is cleared in each of those outcomes.
                        saveButtonState.postValue(
                            saveButtonState.value?.copy(
                                isLoading = false
                            )
                        )
                    }
                } ?: run {
                    // With no loaded names nothing is submitted and only the failure banner is
                    // shown.
                    showBanner(
                        eventDispatcher = eventDispatcher,
                        message = NamesSaveFailedMessage
                    )
                }
            })
    }

    fun onBackClick() = onBack()

    fun onRetryClick() = showBanner(
        eventDispatcher = eventDispatcher,
        message = RetryRequestedMessage
    )

    /**
     * Called both for user input and from loadNames. Posting a copy of the button model re-runs
     * validation against the updated names object.
     */
    fun setFirstName(value: String) {
        firstNameState.value = firstNameState.value.copy(text = value)
        names?.firstName = value
        saveButtonState.postValue(
            saveButtonState.value?.copy(isEnabled = isSaveEnabled())
        )
    }

    fun setLastName(value: String) {
        lastNameState.value = lastNameState.value.copy(text = value)
        names?.lastName = value
        saveButtonState.postValue(
            saveButtonState.value?.copy(isEnabled = isSaveEnabled())
        )
    }

    /**
     * Validation uses the stored names rather than the displayed field text. When letBoth yields
     * null, the result is false.
     */
    fun isSaveEnabled() = letBoth(names?.firstName, names?.lastName) { firstName, lastName ->
        updateNamesUseCase.isValid(
            givenName = firstName,
            familyName = lastName
        )
    } ?: false

    /**
     * The load runs in viewModelScope, so it is cancelled if the view model is cleared.
     */
    fun load() {
        viewModelScope.launch {
            loadNames()
        }
    }

    private suspend fun loadNames() {
        when (val result = getProfileUseCase(fetchFresh = false)) {
            is DataResult.DataResultSuccess -> {
                // names is assigned before the setters run, so they write into the loaded object
                // and isSaveEnabled can see it. With the two steps swapped, the first button
                // update would be computed while names was still null.
                setLoadState(LoadState.LOADED)
                names = result.value
                setFirstName(result.value.firstName)
                setLastName(result.value.lastName)
            }

            is DataResult.DataResultError -> {
                // On error names stays null, both fields are cleared, and isEnabled becomes false.
                setLoadState(LoadState.ERROR)
                setFirstName(value = "")
                setLastName(value = "")
            }
        }
    }
}
