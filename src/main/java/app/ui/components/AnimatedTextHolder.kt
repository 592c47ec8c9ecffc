/*
 * Holds one shared composable lambda that shows a string as a small caption in the theme's hint
 * colour, for use inside an animated visibility block.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppTypography
import theme.LocalAppColors

object AnimatedTextHolder {
    /**
     * Each call emits a 4 dp spacer and then the text with 4 dp of start padding; the hint colour
     * is read from the current theme when the lambda composes.
     */
    val animatedTextContent: @Composable AnimatedVisibilityScope.(String) -> Unit = { s: String ->
        Spacer(Modifier.size(4.dp))
        Text(
            modifier = Modifier
                .padding(start = 4.dp),
            text = s,
            style = AppTypography.primary.caption,
            color = LocalAppColors.current.hint,
        )
    }
}
