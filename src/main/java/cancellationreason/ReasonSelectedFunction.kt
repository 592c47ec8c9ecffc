/*
 * Row click handler: it stores the clicked type as the selection, then rebuilds the list and,
 * through it, the submit button.
 */
package cancellationreason

import domain.DomainCancellationReasonType

internal class ReasonSelectedFunction constructor(
    private val viewModel: CancellationReasonListViewModel
) : (DomainCancellationReasonType) -> kotlin.Unit {
    override fun invoke(type: DomainCancellationReasonType) {
        viewModel.selectedReason = type
        viewModel.rebuildItems()
    }
}
