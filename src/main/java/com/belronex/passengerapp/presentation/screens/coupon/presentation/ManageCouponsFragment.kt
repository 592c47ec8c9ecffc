/*
 * Hosts the coupons screen as Compose content: the view model is prepared each time the view is
 * created and refreshed on every resume.
 */
package com.belronex.passengerapp.presentation.screens.coupon.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.belronex.passengerapp.presentation.base.BaseFragment
import coupons.ManageCouponsScreen
import coupons.ManageCouponsViewModel

/** The coupons flow's screen: the passenger's coupons and the promo code field. */
class ManageCouponsFragment : BaseFragment<ManageCouponsViewModel>(ManageCouponsViewModel::class.java) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs before the content is set, on each view creation, including a return from the back
        // stack.
        viewModel.prepareScreen()
        return ComposeView(requireContext()).apply { setContent { ManageCouponsScreen(viewModel) } }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one, which comes right after onCreateView.
        viewModel.refresh()
    }
}
