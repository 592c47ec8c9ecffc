/*
 * Draws a placeholder Text before the caller's content and always composes content afterwards, so
 * the field stays in place whether or not the placeholder shows.
 */
package app.ui.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import app.theme.PassengerAppTypographyDefaults

@Composable
fun LabelContent(
    text: String,
    singleLine: Boolean,
    placeholder: String,
    textColor: Color,
    content: @Composable () -> Unit
) {
    // The placeholder is only shown while the field is empty
    if (text.isEmpty()) {
        Text(
            text = placeholder,
            color = textColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = when (singleLine) {
                // A single-line placeholder is cut to one line with an ellipsis; Int.MAX_VALUE
                // leaves the line count unbounded.
                true -> 1
                false -> Int.MAX_VALUE
            },
            style = PassengerAppTypographyDefaults.headingStyle.subHead
        )
    }
    content()
}
