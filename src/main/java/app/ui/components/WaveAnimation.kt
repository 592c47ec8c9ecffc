/*
 * Draws four circles in the theme's primary colour that grow and fade behind centered content,
 * like ripples. Each Animatable runs a linear 0-to-1 tween of 4000 ms that restarts forever, with
 * starts one second apart, so the waves stay a quarter cycle apart. Reading each value during
 * composition recomposes the function every frame, and graphicsLayer turns it into scale and
 * alpha.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import app.theme.PassengerTheme
import kotlinx.coroutines.delay

@Composable
fun WaveAnimation(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    val waveDuration = 4000

    // Each Animatable is remembered on its own, so all four keep their progress across
    // recompositions.
    val scales = listOf(
        remember { Animatable(0f) },
        remember { Animatable(0f) },
        remember { Animatable(0f) },
        remember { Animatable(0f) }
    )

    val animationSpec = infiniteRepeatable<Float>(
        animation = tween(waveDuration, easing = LinearEasing),
        repeatMode = RepeatMode.Restart
    )

    // Each wave starts one second after the previous one
    scales.forEachIndexed { index, animatable ->
        LaunchedEffect(animatable) {
            // Start delays are 0, 1000, 2000 and 3000 ms.
            delay((index * 1000).toLong())
            // With an infinite spec this never returns; it stops only when the effect leaves
            // composition.
            animatable.animateTo(1f, animationSpec = animationSpec)
        }
    }

    val values = scales.map {
        it.value
    }

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        values.forEach { value ->
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .graphicsLayer {
                        // Value 0.25 gives scale 1.25 and alpha 0.75; at 1 the circle is twice its
                        // size and invisible.
                        scaleX = value * 1 + 1
                        scaleY = value * 1 + 1
                        alpha = 1 - value
                    }
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(PassengerTheme.colors.primary, CircleShape)
                )
            }
        }

        // Drawn last, so the content sits above the circles and is not scaled.
        Box(modifier = Modifier.align(Alignment.Center)) {
            content()
        }
    }
}
