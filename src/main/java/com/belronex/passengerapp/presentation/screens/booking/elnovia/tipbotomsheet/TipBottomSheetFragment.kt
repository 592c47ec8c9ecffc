/*
 * Presents the tip choice as a bottom sheet whose whole view is a ComposeView showing TipScreen.
 * The view model is told when the sheet is shown, resumed or cancelled.
 */
package com.belronex.passengerapp.presentation.screens.booking.elnovia.tipbotomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import elnovia.BaseBottomSheetFragment
import elnovia.TipOption
import elnovia.TipScreen

class TipBottomSheetFragment : BaseBottomSheetFragment<TipOption>(TipOption::class.java) {

    /**
     * This runs on cancellation, such as back or an outside tap, and not on a plain dismiss.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        requireViewModel().onCancelled()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This sits in onCreateView, so it runs again each time the sheet's view is recreated,
        // before the content is set.
        requireViewModel().onShown()

        return ComposeView(requireContext()).apply {
            setContent {
                TipScreen(viewModel = requireViewModel())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        requireViewModel().onResumed()
    }
}
