package app.ui.components

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.model.ScreenState as ToolbarModel

/**
 * The title bar of [toolbar] raised by [elevation] over the content below it.
 */
@Composable
fun Toolbar(toolbar: ToolbarModel, elevation: Dp) {
    Surface(color = toolbar.backgroundColor ?: MaterialTheme.colors.surface, elevation = elevation) {
        showTitleBar(toolbar)
    }
}
