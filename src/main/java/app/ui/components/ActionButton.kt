/*
 * Draws an action button by handing its model, colours, text style, line limit and text modifier
 * to ButtonWithHaptics. The defaults are the theme's primary and onPrimary colours, a semi-bold h5
 * style and five lines.
 */
package app.ui.components

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * A button for [model] in [backgroundColor] with its label in [textColor] and [textStyle], drawn by
 * [ButtonWithHaptics] without haptics.
 */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    model: ActionButtonModel,
    backgroundColor: Color = MaterialTheme.colors.primary,
    textColor: Color = MaterialTheme.colors.onPrimary,
    textStyle: TextStyle = Typography.h5.semiBold,
    maxLines: Int = 5,
    textModifier: Modifier = Modifier,
) {
    // Only the background colour goes through buttonColors, and the label colour goes in as
    // contentColor. Both the main text and the subtext are given sentence-case capitalisation,
    // whichever constructor built the model.
    ButtonWithHaptics(
        modifier = modifier,
        actionButtonModel = model,
        colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor),
        contentColor = textColor,
        mainTextStyle = textStyle,
        primaryTextCaptilization = TextCapitalization.SENTENCE_CASE,
        subtextCapitalization = TextCapitalization.SENTENCE_CASE,
        maxLines = maxLines,
        mainTextModifier = textModifier,
    )
}
