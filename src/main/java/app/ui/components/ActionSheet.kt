package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.AppDimens

/** One button of an [ActionSheet]: its text, whether it takes the secondary style, and its action. */
data class ActionSheetOption(val text: String, val isSecondary: Boolean, val onClick: () -> Unit)

/** A sheet over a dimmed screen, at the bottom, showing [content] while [visible]. */
@Composable
fun ActionSheet(modifier: Modifier = Modifier, visible: Boolean, content: @Composable () -> Unit) {
    if (!visible) return
    Box(modifier = modifier.background(Color.Black.copy(alpha = 0.4f)).clickable(enabled = false) {}) {
        Surface(modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter), color = MaterialTheme.colors.surface) {
            Column(modifier = Modifier.padding(vertical = AppDimens.padding)) { content() }
        }
    }
}
