package app.ui.components

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A borderless button showing [text].
 */
@Composable
fun Button(modifier: Modifier = Modifier, text: @Composable () -> Unit, onClick: () -> Unit) {
    TextButton(onClick = onClick, modifier = modifier) { text() }
}

/**
 * A button showing the text of [state], taking taps while [state] is enabled.
 */
@Composable
fun Button(modifier: Modifier = Modifier, state: ir.ButtonState) {
    androidx.compose.material.Button(onClick = state.onClick, modifier = modifier, enabled = state.enabled) { Text(state.text) }
}
