/*
 * Shows the call bottom sheet as a Compose view backed by CallViewModel. Once the view exists, it
 * posts one card item to the view model. The card's title comes from the call-support string
 * resource, and its action is a CallSupportClickHandler bound to the same view model. It then
 * loads call support on the IO dispatcher. Cancelling the sheet is passed on to the view model.
 */
package com.belronex.passengerapp.presentation.screens.booking.elnovia.call

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewModelScope
import callsheet.CallBottomSheetBase
import callsheet.CallSheet
import callsheet.CallSupportClickHandler
import callsheet.CallViewModel
import callsheet.loadCallSupport
import cards.CardItem
import com.belronex.taxis1010.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import strings.StringResolver

@AndroidEntryPoint
class ElnoViaCallBottomSheetFragment :
    CallBottomSheetBase<CallViewModel>(CallViewModel::class.java) {

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // onCancel runs only when the dialog is cancelled, such as by back press or an outside
        // touch, not on every dismiss.
        viewModel.cancel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent { CallSheet(viewModel) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // postValue sets the value later on the main thread, so observers see the card after the
        // current main-thread work.
        viewModel.optionItem.postValue(
            CardItem(
                optionTitle = StringResolver.resolve(
                    viewModel,
                    R.string.call_support_option_input,
                ),
                action = CallSupportClickHandler(viewModel),
            ),
        )

        // Runs in viewModelScope, so the load is cancelled when the view model is cleared rather
        // than when this view is destroyed.
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.loadCallSupport() }
    }
}
