/*
 * Wraps a PrebookingViewModel as a no-argument callback that calls its onConfirm.
 */
package app.prebooking

import prebooking.PrebookingViewModel

class ClickAction(private val viewModel: PrebookingViewModel) : () -> Unit {
    override fun invoke() = viewModel.onConfirm()
}
