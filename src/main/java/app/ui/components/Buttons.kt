/*
 * Provides the app's pill-shaped Compose buttons. ActionableText is a standalone single-label
 * button, while PrimaryButtonContent, ColoredPrimaryButton and ModelButton each choose colours,
 * border and text options and hand them to ButtonWithHaptics. ButtonWithHaptics draws the button
 * from an ActionButtonModel. It can vibrate on tap before calling the model's action, and it swaps
 * between ButtonLabels and ButtonLoadingAnimation as the model's loading flag changes.
 * ButtonLabels applies the chosen capitalization to the main text and the optional subtext.
 */
package app.ui.components

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.PassengerTheme

/**
 * The color argument only sets the background; the label is always drawn in onPrimary, so a caller
 * picking a light background must check the contrast. Clicks and the enabled state come straight
 * from the model.
 */
@Composable
fun ActionableText(modifier: Modifier = Modifier, actionableTextModel: ActionableTextModel, color: Color = MaterialTheme.colors.primary, textStyle: TextStyle = Typography.b2.semiBold, underline: Boolean = false) {
    Button(
        onClick = actionableTextModel.onClick,
        modifier = modifier,
        enabled = actionableTextModel.isEnabled,
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(backgroundColor = color),
    ) {
        Text(
            text = actionableTextModel.text,
            color = MaterialTheme.colors.onPrimary,
            textDecoration = if (underline) TextDecoration.Underline else null,
            style = textStyle
        )
    }
}

/**
 * Filled variant with a primary background and onPrimary content and no border. It is the only
 * wrapper here that forwards hapticEnabled.
 */
@Composable
fun PrimaryButtonContent(
    modifier: Modifier = Modifier,
    primaryButtonModel: ActionButtonModel,
    mainTextStyle: TextStyle = Typography.h5.semiBold,
    subtextStyle: TextStyle = Typography.h4.semiBold,
    hapticEnabled: Boolean = false,
    maxLines: Int = 5,
    subtextModifier: Modifier = Modifier,
    primaryTextCaptilization: TextCapitalization = TextCapitalization.SENTENCE_CASE,
    subtextCaptilization: TextCapitalization = TextCapitalization.SENTENCE_CASE
) {
    val colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary)
    val contentColor = MaterialTheme.colors.onPrimary
    ButtonWithHaptics(
        modifier = modifier,
        actionButtonModel = primaryButtonModel,
        colors = colors,
        contentColor = contentColor,
        mainTextStyle = mainTextStyle,
        subtextStyle = subtextStyle,
        primaryTextCaptilization = primaryTextCaptilization,
        subtextCapitalization = subtextCaptilization,
        hapticEnabled = hapticEnabled,
        maxLines = maxLines,
        subtextModifier = subtextModifier)
}

/**
 * Outlined variant: the border is always shown, and the default background is transparent with
 * primary-coloured text. Haptics are not passed, so this button never vibrates.
 */
@Composable
fun ColoredPrimaryButton(
    modifier: Modifier = Modifier,
    primaryButtonModel: ActionButtonModel,
    color: Color = Color.Transparent,
    contentColor: Color = MaterialTheme.colors.primary,
    borderColor: Color = MaterialTheme.colors.primary,
    mainTextStyle: TextStyle = Typography.h5.semiBold,
    subtextStyle: TextStyle = Typography.h4.semiBold,
    maxLines: Int = 5,
    subtextModifier: Modifier = Modifier,
    primaryTextCaptilization: TextCapitalization = TextCapitalization.SENTENCE_CASE,
    subtextCapitalization: TextCapitalization = TextCapitalization.SENTENCE_CASE
) {
    ButtonWithHaptics(
        modifier = modifier,
        actionButtonModel = primaryButtonModel,
        colors = ButtonDefaults.buttonColors(backgroundColor = color),
        contentColor = contentColor,
        mainTextStyle = mainTextStyle,
        subtextStyle = subtextStyle,
        primaryTextCaptilization = primaryTextCaptilization,
        subtextCapitalization = subtextCapitalization,
        showBorder = true,
        borderColor = borderColor,
        maxLines = maxLines,
        subtextModifier = subtextModifier)
}

/**
 * Shared renderer for the wrappers above. The model supplies visibility, enabled state, loading
 * state, texts and the action, and the other parameters only style it.
 */
@Composable
fun ButtonWithHaptics(
    modifier: Modifier = Modifier,
    actionButtonModel: ActionButtonModel,
    colors: ButtonColors,
    contentColor: Color,
    mainTextStyle: TextStyle,
    subtextStyle: TextStyle = Typography.h4.semiBold,
    primaryTextCaptilization: TextCapitalization,
    subtextCapitalization: TextCapitalization,
    showBorder: Boolean = false,
    borderColor: Color = MaterialTheme.colors.primary,
    hapticEnabled: Boolean = false,
    maxLines: Int = 5,
    subtextModifier: Modifier = Modifier,
    mainTextModifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Nothing is drawn while the model is hidden
    if (actionButtonModel.isVisible) {
        // defaultMinSize is chained after the caller's modifier, so it only raises the minimum
        // height and leaves the caller's other constraints in place.
        Button(
            modifier = modifier
                .then(Modifier.defaultMinSize(minHeight = Dimens.buttonMinHeight)),
            enabled = actionButtonModel.isEnabled && !actionButtonModel.promptLoadingAnimation,
            onClick = {
                if (hapticEnabled) {
                    // From API 31 the vibrator comes from VibratorManager. Older versions use the
                    // VIBRATOR_SERVICE lookup instead.
                    val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                        vibratorManager.defaultVibrator
                    } else {
                        context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    }
                    // Stops any vibration still running from an earlier tap, so quick taps restart
                    // the pattern instead of stacking on top of it.
                    vibrator.cancel()
                    // createWaveform takes alternating off/on durations in milliseconds, starting
                    // with an off delay, and a repeat index of -1 plays the pattern once. Below
                    // API 26 only a single fixed-length pulse is available.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffect.createWaveform(longArrayOf(200, 200, 400, 400), -1))
                    } else {
                        vibrator.vibrate(50)
                    }
                }
                actionButtonModel.action()
            },
            elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
            shape = CircleShape,
            border = if (showBorder) BorderStroke(1.dp, borderColor) else null,
            colors = colors,
            content = {
                AnimatedContent(
                    targetState = actionButtonModel.promptLoadingAnimation,
                    label = ""
                ) { targetLoading ->
                    if (targetLoading) {
                        ButtonLoadingAnimation(color = contentColor)
                    } else {
                        ButtonLabels(
                            actionButtonModel = actionButtonModel,
                            contentColor = contentColor,
                            mainTextStyle = mainTextStyle,
                            subtextStyle = subtextStyle,
                            primaryTextCaptilization = primaryTextCaptilization,
                            subtextCapitalization = subtextCapitalization,
                            maxLines = maxLines,
                            mainTextModifier = mainTextModifier,
                            subtextModifier = subtextModifier
                        )
                    }
                }
            }
        )
    }
}

/**
 * Stacks the main text and the optional subtext, centred. The same capitalization rule is applied
 * to each text independently.
 */
@Composable
fun ButtonLabels(
    actionButtonModel: ActionButtonModel,
    contentColor: Color,
    mainTextStyle: TextStyle,
    subtextStyle: TextStyle,
    primaryTextCaptilization: TextCapitalization,
    subtextCapitalization: TextCapitalization,
    maxLines: Int = 5,
    mainTextModifier: Modifier = Modifier,
    subtextModifier: Modifier = Modifier
) {

    Column(
        horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = when (primaryTextCaptilization) {
                TextCapitalization.HEADLINE_CASE -> AccessibilityTextHelper.toHeadlineCase(actionButtonModel.mainText)
                TextCapitalization.SENTENCE_CASE -> actionButtonModel.mainText
                TextCapitalization.ALL_CAPS -> actionButtonModel.mainText.uppercase()
            },
            color = contentColor,
            style = mainTextStyle,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            modifier = mainTextModifier
        )

        // Both the spacer and the subtext are skipped when the subtext is null, so a single-line
        // button gets no extra 4.dp gap at the bottom.
        if (actionButtonModel.subtext != null) {
            Spacer(modifier = Modifier.size(4.dp))
            Text(
                text = when (subtextCapitalization) {
                    TextCapitalization.HEADLINE_CASE -> AccessibilityTextHelper.toHeadlineCase(actionButtonModel.subtext)
                    TextCapitalization.SENTENCE_CASE -> actionButtonModel.subtext
                    TextCapitalization.ALL_CAPS -> actionButtonModel.subtext.uppercase()
                },
                color = contentColor,
                style = subtextStyle,
                modifier = subtextModifier
            )
        }
    }
}

/**
 * Turns a SelectableModel into a toggle-style button. Selected items get the selected container
 * colours and no border, and unselected ones get the unselected colours plus an outline. The
 * action reports the model's own value back through onSelect.
 */
@Composable
fun <T> ModelButton(modifier: Modifier = Modifier, model: SelectableModel<T>) {
    // A new ActionButtonModel is built on each recomposition from the current label and value, so
    // no state is kept between selections.
    ButtonWithHaptics(
        modifier = modifier,
        actionButtonModel = ActionButtonModel(
            mainText = model.label,
            action = { model.onSelect(model.value) }
        ),
        colors = ButtonDefaults.buttonColors(backgroundColor = if (model.isSelected) PassengerTheme.colorScheme.selectedContainer else PassengerTheme.colorScheme.unselectedContainer),
        contentColor = if (model.isSelected) PassengerTheme.colorScheme.onSelectedContainer else PassengerTheme.colorScheme.onUnselectedContainer,
        mainTextStyle = Typography.b1.semiBold,
        showBorder = !model.isSelected,
        borderColor = PassengerTheme.colorScheme.outline,
        primaryTextCaptilization = TextCapitalization.SENTENCE_CASE,
        subtextCapitalization = TextCapitalization.SENTENCE_CASE,
    )
}

/**
 * The spinner size is fixed at 10.dp, and it takes the button's content colour so it matches the
 * label it replaces.
 */
@Composable
fun ButtonLoadingAnimation(color: Color) {
    LoadingAnimation(color = color, size = 10.dp)
}
