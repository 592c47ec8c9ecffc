package app.ui.components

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
