/*
 * Draws a row of progress bars in which finished segments fill completely, later segments fade out
 * and the current segment loops a fill-then-fade animation. segmentedProgressBar assigns each
 * segment a progress of 1, 0 or 0.5, and AnimatedProgressBar animates that value by stepping two
 * remembered float states from a coroutine keyed on it.
 */
package app.ride.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

@Composable
fun AnimatedProgressBar(
    modifier: Modifier = Modifier,
    progress: Float = 0.5f,
    strokeCap: StrokeCap = StrokeCap.Round
) {
    val progressValue = remember { mutableFloatStateOf(0f) }
    val alphaValue = remember { mutableFloatStateOf(0f) }
    val stepDelay = 5

    // A new progress value cancels this coroutine at its next delay and restarts it. That, or the
    // bar leaving composition, is the only way the in-progress loop ends.
    LaunchedEffect(progress) {
        if (progress > 0f && progress < 1f) {
            progressValue.value = 0f
            alphaValue.value = 1f
        }
        // While the segment is in progress, keep filling the bar and then fading it out.
        while (progress > 0f && progress < 1f) {
            alphaValue.value = 1f
            for (step in 0..100) {
                progressValue.value = step / 100f
                delay(stepDelay.toLong())
            }
            for (step in 100 downTo 0) {
                alphaValue.value = step / 100f
                delay(stepDelay.toLong())
            }
        }
        // A finished bar fills on from where it stopped at about 1 ms per percent, for example
        // steps 40 to 100 from 0.4, and then forces full opacity. Other values, such as 0, fade
        // out from the current alpha.
        if (progress == 1f) {
            for (step in (progressValue.value * 100).toInt()..100) {
                progressValue.value = step / 100f
                delay(1)
            }
            progressValue.value = 1f
            alphaValue.value = 1f
        } else {
            for (step in (alphaValue.value * 100).toInt() downTo 0) {
                alphaValue.value = step / 100f
                delay(1)
            }
        }
    }

    LinearProgressIndicator(
        progress = progressValue.value,
        modifier = modifier,
        color = MaterialTheme.colors.primary.copy(alpha = alphaValue.value),
        strokeCap = strokeCap
    )
}

@Composable
fun segmentedProgressBar(
    modifier: Modifier = Modifier,
    segmentCount: Int = 4,
    currentSegment: Int = 0
) {
    Row(modifier = modifier) {
        for (index in 0 until segmentCount) {
            // For example, four segments with currentSegment 2 give progresses 1, 1, 0.5 and 0.
            val segmentProgress = if (index < currentSegment) 1f else if (index > currentSegment) 0f else 0.5f
            AnimatedProgressBar(
                modifier = Modifier.weight(1f).height(8.dp),
                progress = segmentProgress,
                strokeCap = StrokeCap.Round
            )
            // Gaps go only between bars, so four segments get three spacers.
            if (index != segmentCount - 1) {
                Spacer(modifier = Modifier.width(5.dp))
            }
        }
    }
}
