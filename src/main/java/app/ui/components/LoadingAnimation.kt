/*
 * Draws three round dots in a row, each with its own alpha animation that starts once and loops
 * forever. The starts are staggered, so the pulses trail one another, and each dot's colour reads
 * its alpha while composing.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.PrimaryColor
import kotlinx.coroutines.delay

/**
 * A loading indicator of three dots whose opacity pulses one after another.
 */
@Composable
fun LoadingAnimation(
    color: Color = PrimaryColor,
    size: Dp = 24.dp,
    durationMillis: Int = 400,
    minAlpha: Float = 0.3f
) {
    // remember keeps the same three Animatables across recompositions, so running animations are
    // not restarted.
    val alphas = remember { listOf(Animatable(minAlpha), Animatable(minAlpha), Animatable(minAlpha)) }

    // With the default 400 ms, the integer division gives 133 ms, so the dots start at 0, 133 and
    // 266 ms.
    alphas.forEachIndexed { index, alphaAnim ->
        LaunchedEffect(Unit) {
            // Stagger the start of each dot
            delay((durationMillis / alphas.size).toLong() * index)
            // With an infinite spec, this call never returns; Reverse swings each dot between 1f
            // and minAlpha, each leg taking durationMillis.
            alphaAnim.animateTo(
                targetValue = 1f,
                animationSpec = infiniteRepeatable(
                    animation = tween(durationMillis = durationMillis, easing = FastOutSlowInEasing),
                    repeatMode = RepeatMode.Reverse
                )
            )
        }
    }

    Row {
        alphas.forEachIndexed { index, alphaAnim ->
            if (index != 0) {
                // The gap goes only between dots, not before the first.
                Spacer(modifier = Modifier.width(6.dp))
            }
            // Reading alphaAnim.value here recomposes the dot on every animation frame.
            Box(
                modifier = Modifier
                    .size(size)
                    .clip(CircleShape)
                    .background(color.copy(alpha = alphaAnim.value))
            )
        }
    }
}
