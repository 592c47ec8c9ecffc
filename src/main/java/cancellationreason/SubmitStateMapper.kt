/*
 * Maps each posted reason list to the submit-button state. The title is the localized submit
 * string, and the button is enabled only when some item is selected. Its action is a new
 * SubmitReasonFunction bound to the same view model.
 */
package cancellationreason

import button.ActionButtonState
import com.belronex.taxis1010.R
import domain.DomainCancellationReasonType
import kt.getString
import selection.SelectableItem

internal class SubmitStateMapper constructor(
    private val viewModel: CancellationReasonListViewModel
) : (List<SelectableItem<DomainCancellationReasonType>>) -> ActionButtonState {
    override fun invoke(list: List<SelectableItem<DomainCancellationReasonType>>): ActionButtonState {
        val selectedItem = list.firstOrNull { it.selected }
        return ActionButtonState(
            title = viewModel.getString(R.string.generic_menu_submit),
            isActionEnabled = selectedItem != null,
            onAction = SubmitReasonFunction(viewModel)
        )
    }
}
