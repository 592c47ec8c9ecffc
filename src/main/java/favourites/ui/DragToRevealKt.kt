package favourites.ui

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Distance in dp, compared against the drag offset.
 */
const val RevealThreshold = 20f   // Drag distance needed to snap the card open or closed
const val DefaultRevealWidth = 100f // Default horizontal offset for the revealed menu

@Composable
fun DragToReveal(
    modifier: Modifier,
    width: Float = DefaultRevealWidth,
    enabled: Boolean,
    actionsRow: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    // Intrinsic minimum height lets the actions row fill the same height as the content.
    Box(modifier.height(IntrinsicSize.Min)) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.CenterEnd) { actionsRow() }

        // Drawn after the actions row, so the card sits on top and hides it until dragged.
        Draggable(width, enabled) { content() }
    }
}


@Composable
fun Draggable(
    width: Float,
    enabled: Boolean,
    content: @Composable () -> Unit
) {
    // Current horizontal drag offset for the card
    val offset = remember { mutableStateOf(0.dp) }

    // Whether the favorite card has been swiped fully to reveal the menu
    val isRevealed = remember { mutableStateOf(false) }

    val density = LocalDensity.current

    // Modifier that applies the animated offset and the revealed elevation to the card
    val offsetDp = animateDpAsState(offset.value, tween(durationMillis = 100)).value
    val contentModifier = Modifier
        .offset(x = offsetDp)
        .shadow(if (isRevealed.value) 10.dp else 0.dp)
        .pointerInput(enabled, width) {
            detectHorizontalDragGestures { change, dragAmount ->
                DragUpdateLambda(
                    enabled = enabled,
                    density = this,
                    width = width,
                    offset = offset,
                    isRevealed = isRevealed
                ).invoke(change, dragAmount)
            }
        }

    // Restart the auto-hide timer whenever the revealed state changes
    LaunchedEffect(isRevealed.value) {
        AutoHideCoroutine(
            width = width,
            isRevealed = isRevealed,
            offset = offset
        )
    }

    // Box for the draggable card
    Box(contentModifier) { Box { content() } }
}


fun MutableState<Boolean>.isRevealed(): Boolean {
    return value
}

/**
 * Returns the raw dp number, without converting to pixels.
 */
fun MutableState<Dp>.getOffset(): Float {
    return value.value
}

fun MutableState<Dp>.setOffset(value: Float) {
    this.value = value.dp
}
