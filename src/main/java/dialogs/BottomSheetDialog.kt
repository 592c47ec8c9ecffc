package dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import app.theme.AppDimens

/**
 * A panel at the bottom of the screen, drawn over the content laid out before it. A tap above the
 * panel calls [onDismissRequest]; the panel stays until the caller stops showing it.
 */
@Composable
fun BottomSheetDialog(
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        Spacer(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onDismissRequest
                )
        )
        // The Material surface sets the content color to onSurface, so text without its own color
        // stays readable in both themes. The shadow is drawn by the modifier, because a Surface
        // elevation would also lighten the surface in the dark theme and set it apart from content
        // drawn in the surface color.
        val shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .shadow(elevation = 8.dp, shape = shape),
            shape = shape
        ) {
            Column(modifier = Modifier.padding(AppDimens.spacing)) {
                content()
            }
        }
    }
}
