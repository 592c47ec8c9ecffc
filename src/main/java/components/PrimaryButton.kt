package components

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import buttons.ButtonState

/**
 * Primary colored button with the label and action of [state].
 */
@Composable
fun PrimaryButton(modifier: Modifier = Modifier, state: ButtonState) {
    Button(
        onClick = state.onClick,
        enabled = state.enabled,
        modifier = modifier,
        shape = CircleShape,
    ) {
        Text(text = state.text)
    }
}

/** The primary button of [model]: its label and action, enabled as it says. */
@Composable
fun PrimaryButton(modifier: Modifier = Modifier, model: app.ui.components.ActionButtonModel) =
    PrimaryButton(modifier, ButtonState(model.text, model.onClick, model.isEnabled))
