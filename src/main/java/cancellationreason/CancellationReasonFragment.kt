/*
 * Hosts the reason list in a dialog fragment whose whole view is a ComposeView. Lifecycle
 * callbacks drive the view model: onViewCreated starts load, onResume rebuilds the list through
 * onResumed, and cancelling the dialog requests dismissal. Subclasses supply the concrete view
 * model class.
 */
package cancellationreason

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.belronex.passengerapp.presentation.base.BaseDialogFragment

abstract class CancellationReasonFragment<T : CancellationReasonListViewModel>(
    viewModelClass: Class<T>
) : BaseDialogFragment<T>(viewModelClass) {

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Runs after the base handling, so the view model's dismiss callback also runs when the
        // user cancels the dialog.
        viewModel.requestDismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {
            setContent {
                CancellationReasonListScreen(viewModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.load()
    }
}
