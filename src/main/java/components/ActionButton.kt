package components

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import button.ActionButtonState

/**
 * Primary colored button with the title, enabled flag and action of [state].
 */
@Composable
fun ActionButton(modifier: Modifier = Modifier, state: ActionButtonState) {
    Button(
        onClick = state.onAction,
        enabled = state.isActionEnabled,
        modifier = modifier,
        shape = CircleShape,
    ) {
        Text(text = state.title)
    }
}
