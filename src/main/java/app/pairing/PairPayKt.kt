package app.pairing

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope

import app.ui.components.Button
import app.ui.components.ButtonStatus
import app.ui.components.ImageFrame
import app.ui.components.PageWithBackOrDialogButtonTopBar

import cn.ValidationStatusMessage

import codeinput.CodeInputStatus

import coil.compose.AsyncImage

import com.belronex.passengerapp.presentation.base.trackEvent
import com.belronex.taxis1010.R

import app.theme.Level2
import app.theme.Level4
import app.theme.LocalColors

import ir.ButtonState
import ir.StatusBar

import kc.ResendPairCodeEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import lr.ButtonIcon
import lr.ButtonText

import s1.asUnderlined

import sa.AppTheme

/**
 * Image shown at the top of the pair pay content, wrapped in an image frame.
 *
 * @param modifier The modifier to be applied to the frame.
 * @param imageUrl The image to show.
 */
@Composable
fun PairPayImage(
    modifier: Modifier = Modifier,
    imageUrl: String?,
) {
    // The same modifier goes to both the frame and the image, so a size such as 38.dp applies to
    // each.
    ImageFrame(modifier) {
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = modifier
        )
    }
}

/**
 * Screen to pair with a driver. It shows the pairing info, a field to type the pair code
 * and a button to submit it. The top bar holds a back button and a button to resend the code.
 *
 * @param viewModel The pair pay view model.
 */
@Composable
fun PairPayScreen(viewModel: PairPayViewModel) {
    val isPageVisible by viewModel.isPageVisible.observeAsState()
    // Each LiveData observed here is null until its first value arrives, so every read below
    // supplies a fallback.
    val pairingInfo by viewModel.pairingInfo.observeAsState()
    val isResendCodeEnabled by viewModel.isResendCodeEnabled.observeAsState()
    // Unlike the page visibility, the resend button defaults to enabled while its state is still
    // null.
    val submitButtonStatus by viewModel.submitButtonStatus.observeAsState()
    val codeValidationStatusMessage by viewModel.validationStatusMessage.observeAsState()
    // The page stays hidden until isPageVisible emits true, because a null value falls back to
    // false.
    PageWithBackOrDialogButtonTopBar(
        modifier = Modifier
            .padding(top = Level2),
        visibility = isPageVisible ?: false,
        true,
        false,
        statusBar = StatusBar(
            title = stringResource(R.string.pair_pay_title_pair_with_driver),
            backButton = ButtonIcon(
                icon = R.drawable.ic_arrow_left,
                onClick = { viewModel.onBackClicked() }),
            trailingButton = ButtonText(
                label = stringResource(R.string.pair_pay_code_resend_button)
                    .asUnderlined(),
                onClick = {
                    viewModel.trackEvent(viewModel.page, ResendPairCodeEvent)
                    viewModel.validationStatusMessage.postValue(null)
                    viewModel.isResendCodeAvailable.postValue(false)
                    viewModel.isResendingCode.postValue(true)
                    viewModel.viewModelScope.launch(Dispatchers.IO, block = ResendCodeAction(viewModel))
                        .invokeOnCompletion(ResendCodeCallback(viewModel))
                },
                enabled = isResendCodeEnabled ?: true
            )
        ),
        LocalColors.current.background,
    ) {
        // Until pairingInfo arrives, the title and subtitle show as empty text and the image URL
        // is null.
        PairPayContent(
            modifier = Modifier.padding(Level2),
            imageUrl = pairingInfo?.driverImageUrl,
            title = pairingInfo?.driverName?.value ?: "",
            subtitle = pairingInfo?.vehicleDescription?.value ?: "",
            validationStatusMessage = codeValidationStatusMessage,
            isSubmitEnabled = submitButtonStatus == ButtonStatus.ENABLED,
            onCodeChange = CodeChangedCallback(viewModel),
            onSubmit = CodeSubmittedCallback(viewModel),
        )
    }
}

/**
 * Pair with driver pay screen main content including the image, the title, the subtitle,
 * the code field and the button to submit.
 *
 * @param modifier The pair with driver content modifier.
 * @param imageUrl The image shown at the top.
 * @param title The title text.
 * @param subtitle The text shown below the title.
 * @param validationStatusMessage The pair code validation message, shown below the code field.
 * @param isSubmitEnabled Whether the submit button is enabled.
 * @param onCodeChange A callback for the code value change.
 * @param onSubmit A callback for submitting the code.
 */
@Composable
internal fun PairPayContent(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    title: String,
    subtitle: String,
    validationStatusMessage: ValidationStatusMessage?,
    isSubmitEnabled: Boolean,
    onCodeChange: (String) -> Unit,
    onSubmit: (String) -> Unit,
) {
    // Holds the code typed in the field.
    val codeState = remember { mutableStateOf("") }
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(Level2))
        PairPayImage(
            modifier = Modifier.size(38.dp),
            imageUrl = imageUrl
        )
        Spacer(modifier = Modifier.height(Level4))
        Text(
            text = title,
            color = AppTheme.colors.text,
            style = AppTheme.typography.title.medium
        )
        Spacer(modifier = Modifier.height(Level2))
        Text(
            text = subtitle,
            color = AppTheme.colors.text,
            style = AppTheme.typography.body.regular
        )
        Spacer(modifier = Modifier.height(Level2))
        // Keying on codeState and onSubmit keeps the same keyboard action object across
        // recompositions; it reads codeState only when invoked, so it always submits the latest
        // typed code.
        val onDone = remember(onSubmit, codeState) {
            CodeFieldChangeCallback(codeState, onSubmit)
        }
        // Writing to codeState first keeps the field showing what was typed, since the field
        // displays only codeState; the view model is told afterwards.
        val onValueChange = remember(onCodeChange, codeState) {
            { value: String ->
                codeState.value = value
                onCodeChange(value)
            }
        }
        TextField(
            value = codeState.value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(text = "") },
            leadingIcon = { Icon(imageVector = Icons.Default.Lock, contentDescription = null) },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { if (isSubmitEnabled) onDone(this) }),
            singleLine = true,
            maxLines = 1,
            colors = TextFieldDefaults.textFieldColors(textColor = AppTheme.colors.text)
        )
        // The spacer and error text take up room only while a message exists, so clearing the
        // message closes the gap.
        if (validationStatusMessage != null) {
            Spacer(modifier = Modifier.height(Level2))
            Text(
                text = validationStatusMessage.message ?: "",
                color = AppTheme.colors.error
            )
        }
        Spacer(modifier = Modifier.height(Level4))
        val submitText = stringResource(R.string.pair_pay_code_submit_button)
        // Reads codeState when clicked rather than capturing the value, so the button and the Done
        // key submit the same current code.
        val onSubmitClick = remember(onSubmit, codeState) {
            { onSubmit(codeState.value) }
        }
        // The button is enabled only when the view model reports ButtonStatus.ENABLED; a null
        // status leaves it disabled.
        Button(
            modifier = Modifier.fillMaxWidth(),
            state = ButtonState(
                text = submitText,
                enabled = isSubmitEnabled,
                onClick = onSubmitClick
            )
        )
        Spacer(modifier = Modifier.height(Level4))
        Text(
            text = stringResource(id = R.string.pair_pay_pair_explanation),
            color = AppTheme.neutral.secondary
        )
    }
}

/**
 * The code input in the form that its restart lambda ([PairingCodeInput]) calls it, with the composer
 * it is handed: the code field under its label, with the hint while empty and marked while [status]
 * is an error; the field keeps the code typed, starting from [code], and Done submits it.
 */
@Suppress("UNCHECKED_CAST")
internal fun PairPayContent(
    modifier: Modifier,
    code: String,
    label: String,
    hint: String,
    status: CodeInputStatus,
    enabled: Boolean,
    onValueChange: (String) -> Unit,
    onSubmit: (String) -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val content: @Composable () -> Unit = {
        val codeState = remember { mutableStateOf(code) }
        TextField(
            value = codeState.value,
            onValueChange = CodeChangedLambda(codeState, onValueChange),
            modifier = modifier,
            enabled = enabled,
            label = { Text(text = label) },
            placeholder = { Text(text = hint) },
            isError = status == CodeInputStatus.ERROR,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { CodeConfirmAction(codeState, onSubmit)() }),
            singleLine = true,
        )
    }
    (content as (Composer, Int) -> Unit)(composer, changed)
}
