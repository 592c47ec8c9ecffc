package com.belronex.passengerapp.presentation.screens.payments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import com.belronex.passengerapp.presentation.base.BaseFragment
import com.belronex.taxis1010.R
import managepaymentsui.ManagePaymentMethodsViewModel
import paymentmethodlist.PaymentMethodsListScreen

/**
 * The list page of the manage payment methods flow: the user's payment methods.
 */
class ManagePaymentMethodsFragment : BaseFragment<ManagePaymentMethodsViewModel>(ManagePaymentMethodsViewModel::class.java) {

    override fun isComposeScreen(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { PaymentMethodsListScreen(viewModel) } }

    /**
     * Reloads each time the page is back on top: shown, back from the card entry, or its card
     * actions sheet closed (a dialog page leaves this fragment resumed, so its own resume would not
     * tell).
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findNavController().getBackStackEntry(R.id.manage_payment_methods_list).lifecycle.addObserver(
            LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_RESUME) viewModel.refresh() }
        )
    }
}
