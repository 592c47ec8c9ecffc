/*
 * Shows the delivery order screen as Compose content and turns the view model's dialog events into
 * alert dialogs, each with its own message and dismiss callback. The view model is built lazily
 * through the application's factory. Events are observed per view, and the model loads again on
 * each resume.
 */
package com.belronex.passengerapp.presentation.screens.deliveryorder

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.actions.DeliveryOrderViewModelCreator
import app.deliveryorder.DeliveryOrderScreen
import app.deliveryorder.DeliveryOrderViewModel
import app.deliveryorder.OnErrorDismissedRefB
import app.deliveryorder.OnErrorDismissedRefC
import app.deliveryorder.ShowDialogLambda
import app.di.ViewModelProviderFactoryHolder
import com.belronex.passengerapp.PassengerAppApplication
import com.belronex.taxis1010.R
import dialog.ActionDialog
import dialog.ErrorDialog
import dialog.ViewModelStartCoroutine

/** The booking sheet's page that shows the delivery order screen, and the dialogs its view model asks for. */
class DeliveryOrderFragment : Fragment() {

    /**
     * Built on first access, so only once the fragment is attached to its activity, as
     * requireActivity needs.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel by lazy {
        val app = requireActivity().application as PassengerAppApplication
        DeliveryOrderViewModelCreator(
            this, app.viewModelFactory(DeliveryOrderViewModel::class.java, requireActivity()) as ViewModelProviderFactoryHolder<DeliveryOrderViewModel>,
        )()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Refused actions get the refused message and the dialog's onShown. Both error kinds get
        // the error message and ShowDialogLambda, differing only in their dismiss callback.
        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (val dialog = event.getContentIfNotHandled()) {
                is ActionDialog -> show(R.string.delivery_form_refused, OnErrorDismissedRefB(viewModel)).also { dialog.onShown() }
                is ErrorDialog -> show(R.string.delivery_form_error, dialog.onDismiss).also { ShowDialogLambda(viewModel)() }
                is ViewModelStartCoroutine -> show(R.string.delivery_form_error, OnErrorDismissedRefC(viewModel)).also { ShowDialogLambda(viewModel)() }
            }
        }
        return ComposeView(requireContext()).apply { setContent { DeliveryOrderScreen(viewModel) } }
    }

    override fun onResume() {
        super.onResume()
        viewModel.load()
    }

    /**
     * One-button alert. OK has no listener of its own and simply closes the dialog, so onDismiss
     * runs through the dismiss listener alike for OK, back and outside taps.
     */
    private fun show(message: Int, onDismiss: () -> Unit) {
        AlertDialog.Builder(requireContext()).setMessage(message).setPositiveButton(R.string.generic_menu_ok, null)
            .setOnDismissListener { onDismiss() }.show()
    }
}
