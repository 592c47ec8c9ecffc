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
