package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import model.CardStyle

/**
 * An icon on a card of [backgroundColor] in the shape that [style] gives; [container] places the
 * card and [innerContainer] pads the icon inside it.
 */
@Composable
fun LabeledIconRow(
    container: Modifier,
    innerContainer: Modifier,
    backgroundColor: Color,
    style: CardStyle,
    content: @Composable () -> Unit,
) {
    Box(modifier = container.clip(RoundedCornerShape(style.cornerRadius)).background(backgroundColor)) {
        Box(modifier = innerContainer) { content() }
    }
}
