/*
 * Builds form input composables that share one layout: FormInputLabels stacks an optional
 * uppercase label, a field passed in as a slot, and an error or helper line, and the other three
 * functions fill that slot. Each one reads its texts, callbacks and error state from a
 * ContentField. Every text change is forwarded as onValueChange(newText, content), so the handler
 * also gets the field that changed. FormInputTextField and FormInputErrorField also wire focus:
 * the field's own FocusRequester, an optional parent requester as the next focus target, and focus
 * changes reported to content.onFocusChanged together with content.fieldData.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.icons.CardIcon
import com.belronex.taxis1010.R
import app.theme.AppDimens
import app.theme.PassengerTheme
import kotlinx.coroutines.android.awaitFrame

@Composable
fun FormInputTextField(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    content: ContentField = ContentField(),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    focusRequester: FocusRequester = FocusRequester(),
    parentRequester: FocusRequester? = null,
    onAction: () -> Unit = {},
) {
    val title = content.title.orEmpty()
    val hint = content.hint.orEmpty()
    val onChange = content.onValueChange
    // isError is true only for a non-null, non-empty error, so an error of "" counts as no error
    // here, while FormInputLabels decides on its bottom line by checking only for null.
    val isError = content.error?.isEmpty()?.not() ?: false

    FormInputLabels(modifier = modifier, content = content) {
        // The focus modifiers go on the inner field, not the outer column, so the requester, the
        // next-focus override and the focus callback attach to the editable node. When
        // parentRequester is null, focusProperties leaves the default next target.
        // content.onAction and the onAction parameter travel separately, as onAction and
        // onAction2.
        SuggestionField(
            label = title,
            description = hint,
            onChange = { onChange?.invoke(it, content) },
            suggestions = content.suggestions,
            onAction = content.onAction,
            modifier =
                Modifier
                    .focusRequester(focusRequester)
                    .focusProperties { if (parentRequester != null) next = parentRequester }
                    .onFocusChanged { content.onFocusChanged(it.isFocused, content.fieldData) },
            enabled = enabled,
            isError = isError,
            isFocusable = content.isFocusable,
            focusRequester = focusRequester,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            onAction2 = onAction,
        )
    }

    if (content.autoFocus) {
        // The DisposableEffect is keyed on Unit, so it runs once when the field enters composition
        // and again only after it leaves and re-enters. The focus request is made right away,
        // without waiting for a frame as FormInputErrorField does.
        DisposableEffect(Unit) {
            focusRequester.requestFocus()
            onDispose {}
        }
    }
}


@Composable
fun FormInputWithSuggestion(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    content: ContentField = ContentField(),
    icon: CardIcon? = null,
) {
    val title = content.title
    val hint = content.hint
    val onChange = content.onValueChange
    val isError = content.error?.isEmpty()?.not() ?: false

    FormInputLabels(modifier = modifier, content = content) {
        Row {
            // The text field sits inside a flat, transparent button with no padding, which takes
            // all the width the icon leaves. The button is enabled only when content.onClick is
            // set, so the no-op fallback is never invoked.
            Button(
                onClick = content.onClick ?: {},
                modifier = Modifier.weight(1f, fill = true),
                enabled = content.onClick != null,
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
                shape = RoundedCornerShape(AppDimens.fieldCornerRadius),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                contentPadding = PaddingValues(0.dp),
            ) {
                ValidatedTextField(
                    label = title.orEmpty(),
                    description = hint.orEmpty(),
                    onChange = { onChange?.invoke(it, content) },
                    enabled = enabled,
                    isError = isError,
                )
            }
            // The icon button is added only when an icon is given. It is centred vertically and is
            // at least AppDimens.iconButtonMinWidth wide, and a null icon.onClick falls back to a
            // no-op.
            if (icon != null) {
                IconButton(
                    onClick = icon.onClick ?: {},
                    modifier =
                        Modifier
                            .defaultMinSize(minWidth = AppDimens.iconButtonMinWidth)
                            .align(Alignment.CenterVertically)
                            .padding(horizontal = AppDimens.iconButtonPadding),
                ) {
                    Icon(painter = painterResource(id = icon.icon), contentDescription = null)
                }
            }
        }
    }
}

@Composable
fun FormInputLabels(
    modifier: Modifier = Modifier,
    content: ContentField = ContentField(),
    field: @Composable () -> Unit,
) {
    Column(modifier = modifier) {
        // The label is shown only when it is non-null, and it is uppercased only for display.
        content.label?.let { t ->
            Text(
                text = t.uppercase(),
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_xsmall)),
                color = PassengerTheme.colors.textPrimary,
                style = PassengerTheme.typography.caption1,
            )
        }
        field()
        // The error wins over the helper text: with error "Required" and helperText "Min 3 chars",
        // only "Required" is shown, in the error colour, and a lone helperText is shown in
        // textSecondary. The condition rules out both being null, so the "" fallback is not
        // reached.
        if (content.error != null || content.helperText != null) {
            Text(
                text = content.error ?: content.helperText ?: "",
                modifier = Modifier.padding(top = dimensionResource(R.dimen.padding_small)),
                color =
                    if (content.error != null) {
                        PassengerTheme.colors.error
                    } else {
                        PassengerTheme.colors.textSecondary
                    },
                style = PassengerTheme.typography.caption2,
            )
        }
    }
}

@Composable
fun FormInputErrorField(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    content: ContentField = ContentField(),
    icon: CardIcon? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    focusRequester: FocusRequester = FocusRequester(),
    parentRequester: FocusRequester? = null,
) {
    val title = content.title.orEmpty()
    val hint = content.hint.orEmpty()
    val onChange = content.onValueChange
    val contentAction = content.onAction
    val isFocus = content.isFocusable
    val isTouched = content.visualTransformation
    val isError = content.error?.isEmpty()?.not() ?: false

    FormInputLabels(modifier = modifier, content = content) {
        Row {
            // When content.onAction is set, it is wrapped so the field's own requester takes focus
            // before the action runs. remember, keyed on the requester and the action, keeps the
            // same lambda across recompositions until either one changes. With no action, null is
            // passed on.
            val onAction =
                contentAction?.let { action ->
                    remember(focusRequester, action) {
                        {
                            focusRequester.requestFocus()
                            action()
                        }
                    }
                }
            OutlinedValidatedField(
                label = title,
                description = hint,
                onChange = { onChange?.invoke(it, content) },
                modifier =
                    Modifier
                        .weight(1f, fill = true)
                        .focusRequester(focusRequester)
                        .focusProperties { if (parentRequester != null) next = parentRequester }
                        .onFocusChanged { content.onFocusChanged(it.isFocused, content.fieldData) },
                onAction = onAction,
                enabled = enabled,
                isError = isError,
                isFocusable = isFocus,
                focusRequester = focusRequester,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                state = isTouched,
            )
            if (icon != null) {
                IconButton(
                    onClick = icon.onClick ?: {},
                    modifier =
                        Modifier
                            .defaultMinSize(minWidth = AppDimens.iconButtonMinWidth)
                            .align(Alignment.CenterVertically)
                            .padding(horizontal = AppDimens.iconButtonPadding),
                ) {
                    Icon(painter = painterResource(id = icon.icon), contentDescription = null)
                }
            }
        }
    }

    if (content.autoFocus) {
        // This effect starts once per entry into composition. awaitFrame suspends until the next
        // frame so that layout can attach the focusRequester modifier before focus is requested.
        LaunchedEffect(Unit) {
            awaitFrame()
            try {
                focusRequester.requestFocus()
            } catch (e: IllegalStateException) {
                // the requester may not be attached to a node yet
            }
        }
    }
}
