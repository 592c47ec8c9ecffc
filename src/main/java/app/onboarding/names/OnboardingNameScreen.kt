/*
 * Builds the onboarding step that collects a first name, last name and email.
 * OnboardingNameScreenWithViewModel reads state from OnboardingNameViewModel and turns each edit
 * into an update of its uiState flow, followed by onBeforeLoad. It then passes plain values and
 * callbacks down. OnboardingNameScreen puts the shared header lambda and the form inside
 * OnboardingScreen, and OnboardingNameScreenBottom draws the three fields and the continue button,
 * which share one continue-then-hide-keyboard handler with the keyboard actions.
 */
package app.onboarding.names

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.viewModelScope
import app.ui.compose.OnboardingScreen
import app.ui.components.ActionButtonModel
import app.ui.components.PrimaryButtonContent
import app.ui.components.ValidatedTextField
import com.belronex.taxis1010.R
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds no state of its own: every value arrives as a parameter and every edit leaves through a
 * callback, so the caller decides what the form shows.
 */
@Composable
fun OnboardingNameScreen(
    firstName: String,
    lastName: String,
    email: String,
    onContinue: () -> Unit,
    onFirstNameChanged: (String) -> Unit,
    onLastNameChanged: (String) -> Unit,
    onEmailChanged: (String) -> Unit,
    showErrors: Boolean,
    isLoading: Boolean,
    isEnabled: Boolean,
) {
    OnboardingScreen(
        headerContent = OnboardingNameComposableHolder.screenLambda,
        contentContent = {
            OnboardingNameScreenBottom(
                firstName = firstName,
                lastName = lastName,
                email = email,
                onContinue = onContinue,
                onFirstNameChanged = onFirstNameChanged,
                onLastNameChanged = onLastNameChanged,
                onEmailChanged = onEmailChanged,
                showErrors = showErrors,
                isLoading = isLoading,
                isEnabled = isEnabled,
            )
        },
    )
}

@Composable
fun OnboardingNameScreenWithViewModel(viewModel: OnboardingNameViewModel) {
    // collectAsState recomposes this function each time the view model's uiState flow emits a new
    // state.
    val uiState by viewModel.uiState.collectAsState()
    // isContinueEnabled is LiveData, so observeAsState yields null until it holds a value; that
    // null is treated as disabled below.
    val isContinueEnabled by viewModel.isContinueEnabled.observeAsState()

    // Continue runs continueOnboarding in viewModelScope on Dispatchers.Default, off the main
    // thread, and it is cancelled if the view model is cleared.
    OnboardingNameScreen(
        firstName = uiState.firstName,
        lastName = uiState.lastName,
        email = uiState.email,
        onContinue = { viewModel.viewModelScope.launch(Dispatchers.Default) { viewModel.continueOnboarding() } },
        onFirstNameChanged = { firstName ->
            viewModel.uiState.update {
                // update applies this copy atomically to the current state; an empty value sets
                // firstNameError, so clearing "Ann" to "" gives true, while any non-empty text
                // gives false.
                it.copy(
                    firstName = firstName,
                    firstNameError = firstName.isEmpty(),
                )
            }
            viewModel.onBeforeLoad()
        },
        onLastNameChanged = { lastName ->
            viewModel.uiState.update {
                // Same rule for the last name: the error flag is true exactly when the new value
                // is empty.
                it.copy(
                    lastName = lastName,
                    lastNameError = lastName.isEmpty(),
                )
            }
            viewModel.onBeforeLoad()
        },
        onEmailChanged = { value ->
            viewModel.uiState.update {
                // Email edits are not validated here; they only set showErrors to false, so the
                // email field leaves its error state as soon as the user types.
                it.copy(
                    email = value,
                    showErrors = false,
                )
            }
            viewModel.onBeforeLoad()
        },
        showErrors = uiState.showErrors,
        isLoading = uiState.isLoading,
        isEnabled = isContinueEnabled ?: false,
    )
}


/**
 * All three fields are disabled while isLoading is true, so the values cannot change during a
 * continue request.
 */
@Composable
fun OnboardingNameScreenBottom(
    firstName: String,
    lastName: String,
    email: String,
    onContinue: () -> Unit,
    onFirstNameChanged: (String) -> Unit,
    onLastNameChanged: (String) -> Unit,
    onEmailChanged: (String) -> Unit,
    showErrors: Boolean,
    isLoading: Boolean,
    isEnabled: Boolean,
) {
    // remember keeps one FocusRequester across recompositions; it is attached to the first-name
    // field.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Keyed on Unit, so focus is requested once when the form enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    // Continue runs first, then the keyboard is hidden; if no keyboard controller is available,
    // only onContinue runs.
    val onDone = {
        onContinue()
        keyboardController?.hide()
    }

    // verticalScroll lets the column scroll when its content is taller than the space it is given.
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        ValidatedTextField(
            value = firstName,
            label = stringResource(R.string.registrationNames_screen_label_firstName),
            onValueChange = onFirstNameChanged,
            modifier = Modifier
                .focusRequester(focusRequester)
                .fillMaxWidth()
                .testTag("OnboardingFirstName"),
            singleLine = true,
            enabled = !isLoading,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next,
            ),
        )
        ValidatedTextField(
            value = lastName,
            label = stringResource(R.string.registrationNames_screen_label_lastName),
            onValueChange = onLastNameChanged,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.padding_default))
                .testTag("OnboardingLastName"),
            singleLine = true,
            enabled = !isLoading,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next,
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    if (isEnabled) onDone()
                },
            ),
        )
        // This is the only field given an error state, driven by showErrors; the name error flags
        // are not passed to any field. Its Done action continues only when isEnabled, matching the
        // button.
        ValidatedTextField(
            value = email,
            label = stringResource(R.string.addEmail_screen_hint_email),
            onValueChange = onEmailChanged,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.padding_default))
                .testTag("OnboardingEmail"),
            singleLine = true,
            isError = showErrors,
            enabled = !isLoading,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    if (isEnabled) onDone()
                },
            ),
        )

        // isEnabled gates the tap and isLoading switches on the loading animation; the tap goes
        // through onDone, so it also hides the keyboard.
        PrimaryButtonContent(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.padding_medium))
                .testTag("OnboardingContinueButton"),
            primaryButtonModel = ActionButtonModel(
                mainText = stringResource(R.string.continue_button_input),
                isEnabled = isEnabled,
                promptLoadingAnimation = isLoading,
                action = { onDone() },
            ),
        )
    }
}
