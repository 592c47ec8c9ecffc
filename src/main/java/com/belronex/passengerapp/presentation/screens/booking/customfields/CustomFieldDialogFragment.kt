/*
 * A dialog that shows CustomFieldsScreen inside a ComposeView bound to its CustomFieldViewModel.
 * Once the view exists, it sets a state on the view model and starts loading custom fields on the
 * IO dispatcher. It refreshes on each resume, and a cancel is passed on to the view model as a
 * dismiss request.
 */
package com.belronex.passengerapp.presentation.screens.booking.customfields

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewModelScope
import customfields.CustomFieldViewModel
import app.booking.customfields.CustomFieldsScreen
import app.booking.customfields.InjectableDialogFragmentBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomFieldDialogFragment :
    InjectableDialogFragmentBase<CustomFieldViewModel>(CustomFieldViewModel::class.java) {

    /**
     * No layout is inflated; the returned ComposeView is the whole dialog content.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        ComposeView(requireContext()).apply {
            setContent {
                CustomFieldsScreen(viewModel = viewModel)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val customFieldViewModel = viewModel
        customFieldViewModel.updateState(2)
        // The fetch runs in viewModelScope, so it is cancelled with the view model and not with
        // this view. It starts again each time the view is recreated.
        customFieldViewModel.viewModelScope.launch(Dispatchers.IO) {
            customFieldViewModel.fetchCustomFields()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including when the dialog returns from the background.
        viewModel.refresh()
    }

    override fun getTheme(): Int = dialogTheme
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        // Cancel covers back presses and touches outside the dialog, which do not go through the
        // screen's own buttons.
        viewModel.requestDismiss()
    }

}
