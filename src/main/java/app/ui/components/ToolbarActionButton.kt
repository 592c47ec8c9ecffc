package app.ui.components

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.PassengerTheme
import app.toolbar.ToolbarAction

/**
 * The title bar's end action as a text button in the primary colour.
 */
@Composable
fun ToolbarActionButton(modifier: Modifier, action: ToolbarAction) {
    TextButton(modifier = modifier, enabled = action.isEnabled, onClick = action.onClick) {
        Text(text = action.text, style = PassengerTheme.typography.buttonText, color = MaterialTheme.colors.primary)
    }
}
