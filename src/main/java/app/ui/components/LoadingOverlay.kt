package app.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.contentPadding
import app.ui.theme.elementsSpacing

/**
 * Panel anchored to the bottom that slides up while [visible], over a dimming gradient backdrop.
 * While visible, taps on the backdrop are consumed. [blur] shows a small handle bar above the content.
 */
@Composable
fun BoxScope.LoadingOverlay(
    modifier: Modifier = Modifier,
    visible: Boolean,
    blur: Boolean = true,
    content: @Composable () -> Unit
) {
    // 0 when fully shown, 1 when pushed below the bottom edge
    val alpha by animateFloatAsState(
        targetValue = if (visible) 0f else 1f,
        animationSpec = tween()
    )

    // The constraints give maxHeight, which the panel offset scales to push itself fully off the
    // bottom edge.
    BoxWithConstraints(
        modifier = modifier
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color.Black.copy(alpha = (1f - alpha) * 0.0f),
                        Color.Black.copy(alpha = 0.8f * (1f - alpha))
                    )
                )
            )
            .let {
                // The no-op clickable swallows taps so content behind the backdrop cannot be
                // pressed while shown; when hidden, taps pass through.
                if (visible) {
                    it.clickable(
                        interactionSource = MutableInteractionSource(),
                        indication = null
                    ) { }
                } else it
            }
    ) {
        // Offset is applied before clip and background, so the rounded surface moves with it; at
        // alpha 0.5 the panel sits half of maxHeight lower.
        Box(
            modifier = Modifier
                .offset(y = maxHeight * alpha)
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp, bottomEnd = 0.dp, bottomStart = 0.dp))
                .background(MaterialTheme.colors.surface)
                .padding(contentPadding)
                .align(Alignment.BottomCenter)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Handle bar and its spacing only appear when blur is true.
                if (blur)
                {
                    Spacer(
                        modifier = Modifier
                            .width(32.dp)
                            .height(4.dp)
                            .clip(RoundedCornerShape(2.dp))
                            .background(Color.LightGray)
                    )

                    Spacer(modifier = Modifier.height(elementsSpacing))
                }

                // Content is laid out in a full-width row, so callers place children horizontally.
                Row(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    content()
                }
            }
        }
    }
}
