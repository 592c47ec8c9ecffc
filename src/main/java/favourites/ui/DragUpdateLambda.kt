package favourites.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class DragUpdateLambda(
    private val enabled: Boolean,
    private val density: Density,
    private val width: Float,
    private val offset: MutableState<Dp>,
    private val isRevealed: MutableState<Boolean>
) : (PointerInputChange, Float) -> Unit {
    /**
     * Offsets are in dp, so with width 100 the card moves between 0 and -100.
     */
    override fun invoke(change: PointerInputChange, dragAmount: Float) {
        // Only allow drags if enabled
        if (!enabled) {
            // A disabled row is forced back to its resting position on every drag event.
            offset.setOffset(0f)
            return
        }
        // Drag deltas arrive in pixels; converting to dp keeps the thresholds density-independent.
        val dragDp = with(density) { dragAmount.toDp().value }

        offset.setOffset(offset.getOffset() + dragDp)


        // Don't allow dragging right past the resting position
        if (offset.getOffset() > 0) offset.setOffset(0f)

        // Snap open if swiped enough
        if (!isRevealed.isRevealed() && offset.getOffset() < -RevealThreshold) {
            offset.setOffset(-width)
            isRevealed.value = true
        }

        // Enforce the limit: don't allow further left
        if (isRevealed.isRevealed() && offset.getOffset() < -width) {
            offset.setOffset(-width) // Snap to limit
        }

        // Allow closing by dragging right
        if (isRevealed.isRevealed() && offset.getOffset() > -width + RevealThreshold) {
            offset.setOffset(0f)
            isRevealed.value = false
        }

    }
}
