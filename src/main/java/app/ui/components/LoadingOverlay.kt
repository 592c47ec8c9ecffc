package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Shows [content] over what lies beneath while [visible]; [dimmed] is not drawn. */
@Composable
fun LoadingOverlay(modifier: Modifier, visible: Boolean, dimmed: Boolean, content: @Composable () -> Unit) {
    if (visible) Box(modifier) { content() }
}
