/*
 * Submit-button action. With no selection, it only requests dismissal. Ordinal 3 hands the free
 * text to onOtherTextSubmitted and requests no dismissal. Any other reason is looked up in items
 * and submitted on IO. Dismissal is then requested when that coroutine ends, even if no item
 * matched.
 */
package cancellationreason

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SubmitReasonFunction constructor(
    private val viewModel: CancellationReasonListViewModel
) : () -> kotlin.Unit {
    override fun invoke() {
        viewModel.selectedReason?.apply {
            when (ordinal) {
                // Ordinal 3 is the "other" reason, which is submitted as free text
                3 -> viewModel.onOtherTextSubmitted(viewModel.otherReasonText)
                else -> viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.items
                        ?.firstOrNull { it.type == this@apply }
                        ?.let { viewModel.submitReason(it) }
                }.invokeOnCompletion { viewModel.requestDismiss() }
            }
        } ?: viewModel.requestDismiss()
    }
}
