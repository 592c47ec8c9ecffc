/*
 * Shows a payment picker inside an animated-visibility panel and connects its two callbacks to a
 * shared visibility flag. Choosing a method first hides the panel and then passes the choice to
 * onSelected. Closing only hides the panel. Both handlers are stored in the composer's remembered
 * slots, so each recomposition reuses the same instances until their inputs change.
 */
package app.details

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import paymentmodel.PaymentMethod
import payment.picker.PaymentPicker

class AnimatedPanelContent(
    private val vehicle: PaymentMethod,
    private val visibleState: MutableState<Boolean>,
    private val onSelected: (PaymentMethod) -> Unit,
    flags: Int
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(animatedVisibility: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // Remembered selection handler, keyed on the state and the callback
        composer.startReplaceableGroup(511388516)
        // The non-short-circuit or makes sure both inputs are compared and recorded on every pass.
        val selectionChanged = composer.changed(visibleState) or composer.changed(onSelected)
        var onSelectedAndHide = composer.rememberedValue()
        // A new handler is built when the remembered slot is still empty (first composition) or
        // when either key has changed; otherwise the stored handler is reused.
        if (selectionChanged || onSelectedAndHide == Composer.Empty) {
            onSelectedAndHide = HideAndSelectLambda(visibleState, onSelected)
            composer.updateRememberedValue(onSelectedAndHide)
        }
        composer.endReplaceableGroup()
        // Remembered close handler, keyed on the state
        composer.startReplaceableGroup(1157296644)
        val closeChanged = composer.changed(visibleState)
        var onClose = composer.rememberedValue()
        if (closeChanged || onClose == Composer.Empty) {
            onClose = HideVisibilityAction(visibleState)
            composer.updateRememberedValue(onClose)
        }
        composer.endReplaceableGroup()
        // The casts hold because the remembered slots only ever receive the handler types built
        // above.
        @Suppress("UNCHECKED_CAST")
        PaymentPicker(
            select = vehicle,
            onSelecting = false,
            onSelected = onSelectedAndHide as (PaymentMethod) -> Unit,
            onClose = onClose as () -> Unit,
            composer = composer,
            changed = 0x00000038,
        )
    }
}
