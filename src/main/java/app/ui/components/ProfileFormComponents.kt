/*
 * Builds the pieces of a profile form: a title bar that gives way to a spinner while loading,
 * outlined inputs driven by a ContentField, primary and secondary buttons driven by an
 * ActionButtonModel, and a message banner. Inputs report edits through the field's own callback,
 * so the caller's state holds the text and these composables only show it. The narrower
 * FormInputErrorField overloads and ScreenScaffold all funnel into the full versions here, so a
 * change to those reaches every form that uses them.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import app.theme.AppDimens
import app.uimodel.ActionButtonModel
import app.uimodel.ContentField
import app.uimodel.ScreenState
import app.ui.state.MessageBanner
import com.belronex.taxis1010.R

/**
 * A title bar with its navigation icon and title, then a spinner while [isLoading], else [content]
 * when [isVisible].
 */
@Composable
fun AppToolbar(isVisible: Boolean, isLoading: Boolean, topBarState: ScreenState, content: @Composable () -> Unit) = Column {
    Row(Modifier.padding(AppDimens.screenPadding), verticalAlignment = Alignment.CenterVertically) {
        topBarState.navigationIcon?.let { icon ->
            Image(painterResource(icon.icon), null, Modifier.clickable(onClick = icon.onClick))
        }
        // The title text comes from the title's content description; a missing one shows as an
        // empty title.
        Text(topBarState.titleContentDescription?.text.orEmpty(), Modifier.padding(start = AppDimens.spacing), style = MaterialTheme.typography.h5)
    }
    when {
        // Loading wins over visibility: while loading, the content is not composed at all, and
        // when neither holds, nothing shows below the bar.
        isLoading -> CircularProgressIndicator(Modifier.padding(AppDimens.loadingPadding).align(Alignment.CenterHorizontally))
        isVisible -> content()
    }
}

/** An outlined text input of [textFieldState], with its label, hint and error. */
@Composable
fun FormInputErrorField(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    textFieldState: ContentField,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    focusRequester: FocusRequester = FocusRequester(),
) = Column(modifier) {
    // Each edit hands the new text and the whole field state to the field's callback, and the
    // shown text changes only once the caller updates textFieldState; label and placeholder slots
    // are passed only when set.
    OutlinedTextField(
        value = textFieldState.text,
        onValueChange = { textFieldState.onValueChange(it, textFieldState) },
        modifier = Modifier.focusRequester(focusRequester),
        enabled = enabled,
        label = textFieldState.label?.let { { Text(it) } },
        placeholder = textFieldState.hint?.let { { Text(it) } },
        isError = textFieldState.error != null,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
    )
    // The error text is drawn under the field in the error colour only while the state carries
    // one.
    textFieldState.error?.let { Text(it, color = MaterialTheme.colors.error) }
}

/** The primary button of [actionButtonModel]: disabled while busy or not enabled. */
@Composable
fun PrimaryButtonContent(modifier: Modifier = Modifier, actionButtonModel: ActionButtonModel) =
    Button(onClick = actionButtonModel.onClick, modifier, enabled = actionButtonModel.isEnabled && !actionButtonModel.isLoading) {
        // A busy button stays disabled even when isEnabled is true, so it takes no second tap
        // while its action runs.
        Text(actionButtonModel.text)
    }

/** An outlined text input of [field]. */
@Composable
fun FormInputErrorField(modifier: Modifier = Modifier, enabled: Boolean, field: ContentField, focusRequester: FocusRequester) =
    FormInputErrorField(modifier, enabled, textFieldState = field, focusRequester = focusRequester)

/** An outlined text input showing [inputValue] under [label]. */
@Composable
fun FormInputErrorField(modifier: Modifier = Modifier, enabled: Boolean, inputValue: String, label: String, focusRequester: FocusRequester) =
    FormInputErrorField(modifier, enabled, ContentField(text = inputValue, label = label), focusRequester)

/** A form's frame: the title bar, then a spinner while loading or sending, else [content]. */
@Composable
fun ScreenScaffold(isScrollable: Boolean, isSending: Boolean, isLoading: Boolean, screenState: ScreenState, content: @Composable () -> Unit) =
    AppToolbar(isVisible = true, isLoading = isLoading || isSending, topBarState = screenState) {
        // Sending counts as loading in the call above, so the form is hidden while it submits; the
        // scroll state is remembered, so the position survives recomposition.
        Column(if (isScrollable) Modifier.verticalScroll(rememberScrollState()) else Modifier) { content() }
    }

/**
 * A plain pass-through to PrimaryButtonContent, so both names draw the same button.
 */
@Composable
fun PrimaryButton(modifier: Modifier, model: ActionButtonModel) = PrimaryButtonContent(modifier, model)

/**
 * Uses the same enabled rule as the primary button: enabled and not loading.
 */
@Composable
fun SecondaryButton(modifier: Modifier, model: ActionButtonModel) =
    OutlinedButton(onClick = model.onClick, modifier, enabled = model.isEnabled && !model.isLoading) { Text(model.text) }

/** The [banner]'s message on [backgroundColor], with an icon when [showIcon]. */
@Composable
fun MessageBannerCard(modifier: Modifier, banner: MessageBanner, maxLines: Int, backgroundColor: Color, showIcon: Boolean) =
    Row(modifier.background(backgroundColor), verticalAlignment = Alignment.CenterVertically) {
        // The warning icon is a fixed drawable; only its presence changes with showIcon.
        if (showIcon) Image(painterResource(R.drawable.ic_warning), null)
        // A missing message shows as an empty line of text, cut to maxLines.
        Text(banner.content.message.orEmpty(), maxLines = maxLines)
    }
