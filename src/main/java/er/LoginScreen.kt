/*
 * Renders LoginUiState from the view model's flow and sends each edit and tap back to it. The one
 * button requests a code until isCodeSent is true, then signs in.
 */
package er

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import com.belronex.taxis1010.R

/**
 * Phone number first; once a code was sent, the code and the sign-in button.
 */
@Composable
fun LoginScreen(viewModel: LoginViewModel) {
    // Recomposes on each update of uiState.
    val state by viewModel.uiState.collectAsState()
    Column(modifier = Modifier.fillMaxSize().padding(dimensionResource(R.dimen.padding_default))) {
        Text(text = stringResource(R.string.login_title), style = MaterialTheme.typography.h5)
        OutlinedTextField(
            value = state.phoneNumber,
            onValueChange = viewModel::onPhoneNumberChanged,
            modifier = Modifier.fillMaxWidth().testTag("LoginPhoneNumber"),
            label = { Text(stringResource(R.string.login_phone_number_label)) },
            isError = state.phoneNumberError,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        )
        // Shown only while phoneNumberError holds; editing the number clears it in the view model.
        if (state.phoneNumberError) {
            Text(text = stringResource(R.string.login_phone_number_error), color = MaterialTheme.colors.error)
        }
        // Editing the phone number resets isCodeSent in the view model, which hides this field and
        // clears the code.
        if (state.isCodeSent) {
            OutlinedTextField(
                value = state.code,
                onValueChange = viewModel::onCodeChanged,
                modifier = Modifier.fillMaxWidth().testTag("LoginCode"),
                label = { Text(stringResource(R.string.login_code_label)) },
                isError = state.codeError,
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            )
            // Set when the code fails the four-digit check or the service refuses it; typing a new
            // code clears it.
            if (state.codeError) {
                Text(text = stringResource(R.string.login_code_error), color = MaterialTheme.colors.error)
            }
        }
        // Disabled while isLoading, so a request in flight cannot be sent again.
        Button(
            onClick = if (state.isCodeSent) viewModel::signIn else viewModel::requestCode,
            enabled = !state.isLoading,
            modifier = Modifier.fillMaxWidth().padding(top = dimensionResource(R.dimen.padding_medium)).testTag("LoginButton"),
        ) {
            // The label follows the same isCodeSent condition as onClick, so text and action
            // always match.
            Text(stringResource(if (state.isCodeSent) R.string.login_sign_in_button else R.string.login_send_code_button))
        }
    }
}
