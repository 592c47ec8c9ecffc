/*
 * Callback that calls PrebookingViewModel.onConfirm; the sheet's close icon uses it.
 */
package app.prebooking

import prebooking.PrebookingViewModel

class SubmitAction(private val viewModel: PrebookingViewModel) : () -> Unit {
    override fun invoke() = viewModel.onConfirm()
}
