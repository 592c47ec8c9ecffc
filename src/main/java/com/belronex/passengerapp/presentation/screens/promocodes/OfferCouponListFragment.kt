/*
 * Shows the coupon list as a dialog, with OfferCouponListScreen composed from the
 * OfferCouponListViewModel. Coupons load once per created view, each resume notifies the view
 * model, and cancelling the dialog is treated as a back press.
 */
package com.belronex.passengerapp.presentation.screens.promocodes

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import coupons.BaseDialogFragment
import coupons.OfferCouponListScreen
import coupons.OfferCouponListViewModel

class OfferCouponListFragment : BaseDialogFragment<OfferCouponListViewModel>(
    OfferCouponListViewModel::class.java
) {

    /**
     * The theme comes from the base class's dialogTheme instead of the one DialogFragment would
     * use by default.
     */
    override fun getTheme(): Int = dialogTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading here, rather than in onResume, fetches once per view; onResumed handles later
        // returns.
        viewModel.loadCoupons()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling by tapping outside or pressing back goes through the same view-model path as
        // a back press.
        viewModel.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResumed()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The dialog exists by this point, so the keyboard resizes its window and the content
        // stays visible; the null-safe calls skip this when the fragment is not shown as a dialog.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        return ComposeView(requireContext()).apply {
            setContent {
                OfferCouponListScreen(viewModel = viewModel)
            }
        }
    }
}
