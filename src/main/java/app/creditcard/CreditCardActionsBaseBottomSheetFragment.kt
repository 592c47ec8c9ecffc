/*
 * Turns a card actions view model's one-shot events into UI once the sheet's view exists. A dialog
 * request becomes a delete confirmation, an error becomes a toast, and a dismiss event closes the
 * sheet. Only content that getContentIfNotHandled still returns is acted on.
 */
package app.creditcard

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.belronex.taxis1010.R
import creditcards.actions.ComposeBottomSheetFragment

/**
 * The actions sheet of one card: asks the user to confirm a deletion, says when it failed, and
 * closes once the view model is done.
 */
abstract class CreditCardActionsBaseBottomSheetFragment<T : CreditCardActionsViewModel>(viewModelClass: Class<T>) :
    ComposeBottomSheetFragment<T>(viewModelClass) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Confirming runs the request's own onConfirm, while cancelling asks the view model to
        // close the delete sheet.
        viewModel.showDialogEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { request ->
                AlertDialog.Builder(requireContext())
                    .setMessage(R.string.payment_method_delete_text_plain)
                    .setPositiveButton(R.string.generic_delete) { _, _ -> request.onConfirm() }
                    .setNegativeButton(R.string.dialog_button_cancel) { _, _ -> viewModel.closeDeleteSheet() }
                    .show()
            }
        }
        // The toast falls back to the generic delete error when the error carries no message.
        viewModel.errorEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { error ->
                Toast.makeText(requireContext(), error.message ?: getString(R.string.manage_payment_methods_delete_error), Toast.LENGTH_SHORT).show()
            }
        }
        viewModel.dismissEvent.observe(viewLifecycleOwner) { event -> event.getContentIfNotHandled()?.let { dismiss() } }
    }
}
