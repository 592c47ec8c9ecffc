/*
 * Edit prebooking fragment that, after the base setup in onViewCreated, wraps its view model in
 * EditPrebookingActions and launches loadEditPrebooking in the view model scope.
 */
package com.belronex.passengerapp.presentation.history.presentation.garsadex

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import app.prebooking.ui.EditPrebookingActions
import app.prebooking.ui.loadEditPrebooking
import historyprebooking.BaseHistoryEditPrebookingFragment
import historyprebooking.HistoryEditPrebookingViewModel
import kotlinx.coroutines.launch

class HistoryEditPrebookingFragment : BaseHistoryEditPrebookingFragment<HistoryEditPrebookingViewModel>(
    HistoryEditPrebookingViewModel::class.java
) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.apply {
            with(EditPrebookingActions(this)) {
                // viewModelScope ties the job to the view model, so it outlives the view; each
                // onViewCreated starts another load.
                viewModelScope.launch {
                    loadEditPrebooking()
                }
            }
        }
    }
}
