/*
 * Draws a bordered multiline notes field whose text and placeholder come from a ContentField
 * model, with a counter in the bottom area when a limit is set. Edits go straight back to the
 * model's onValueChange, and the field shows whatever the model's text holds on the next
 * recomposition. If a FocusRequester is passed, the field asks for focus once on entering
 * composition.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.theme.PassengerTheme
import app.theme.AppDimens
import app.value.ContentField
import com.belronex.taxis1010.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect

/**
 * Input field meant for multiline notes, with an optional character counter.
 */
@Composable
fun NotesInputField(
    inputFieldModel: ContentField,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester? = null,
) {
    // A null requester yields the bare Modifier, so the then(focusModifier) call on the TextField
    // adds nothing.
    val focusModifier = if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier

    // The caller's modifier comes first, so its size and padding apply before the background and
    // the border drawn with the small shape.
    Box(
        modifier = modifier
            .background(PassengerTheme.colors.inputBackground)
            .border(AppDimens.borderWidth, PassengerTheme.colors.border, PassengerTheme.shapes.small)
    ) {
        // The nullable text is kept apart from inputValue because the counter below is shown only
        // when the model actually holds text.
        val text = inputFieldModel.text
        val inputValue = text ?: ""
        val maxCharacters = inputFieldModel.maxLength

        // Transparent indicator colours hide the TextField underline, leaving the Box border as
        // the only outline; the bottom padding leaves room for the counter aligned at
        // BottomCenter.
        TextField(
            value = inputValue,
            onValueChange = { newText ->
                inputFieldModel.onValueChange.invoke(newText, null)
            },
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(bottom = AppDimens.notesFieldBottomPadding)
                .then(focusModifier),
            textStyle = PassengerTheme.inputTypography.bodyPrimary,
            placeholder = {
                val placeholderText = inputFieldModel.hint ?: ""
                Text(
                    text = placeholderText,
                    color = PassengerTheme.colors.placeholder,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = PassengerTheme.typography.bodyPrimary
                )
            },
            shape = PassengerTheme.shapes.small,
            colors = TextFieldDefaults.textFieldColors(
                textColor = PassengerTheme.colors.textPrimary,
                disabledTextColor = PassengerTheme.colors.textPrimary,
                backgroundColor = PassengerTheme.colors.inputBackground,
                cursorColor = PassengerTheme.brandColors.accent,
                errorCursorColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            )
        )

        // For text "Hello" and maxLength 200, the format string gets 5 and 200; with a null limit
        // or null text no counter is drawn, and the limit is only displayed here, not applied to
        // input.
        maxCharacters?.let { maxCount ->
            if (text != null) {
                Text(
                    text = stringResource(R.string.notes_max_char_count, text.length, maxCount),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .align(Alignment.BottomCenter)
                        .padding(AppDimens.notesCounterPadding),
                    color = PassengerTheme.colors.placeholder,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = PassengerTheme.typography.caption
                )
            }
        }

        // Keying on Unit runs this once per entry into composition, not on each recomposition; the
        // effect runs after composition is applied, when the TextField carrying the requester
        // already exists.
        DisposableEffect(key1 = Unit) {
            focusRequester?.requestFocus()
            // Nothing to undo on leaving composition.
            onDispose { }
        }
    }
}
