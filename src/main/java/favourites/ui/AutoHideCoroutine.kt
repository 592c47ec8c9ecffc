/*
 * After a five-second delay, resets an unrevealed card's offset to zero if it sits right of
 * -width, such as -10 with width 100.
 */
package favourites.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.delay

suspend fun AutoHideCoroutine(
    width: Float,
    isRevealed: MutableState<Boolean>,
    offset: MutableState<Dp>
) {
    delay(5000) // 5 seconds

    if (isRevealed.isRevealed()) {
        return
    }

    if (offset.getOffset() > -width) {
        offset.setOffset(0f)
    }
}
