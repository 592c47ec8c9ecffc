/*
 * Hosts the Compose offer list in a dialog fragment and forwards dialog and lifecycle events to
 * the shared view model. Cancelling the dialog asks the view model to dismiss, every resume
 * triggers its tertiary action, and subclasses get onViewReady once the view exists.
 */
package app.offers

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.belronex.passengerapp.presentation.base.BaseViewModelDialogFragment

internal abstract class BaseOfferVehicleListFragment<T : BaseOfferVehicleListViewModel>(viewModelClass: Class<T>) : BaseViewModelDialogFragment<T>(viewModelClass) {

    override fun getTheme(): Int = dialogTheme

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.requestDismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        setContent {
            OfferVehicleListScreen(viewModel)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, not only the first, so returning to this dialog triggers the
        // tertiary action again.
        viewModel.onTertiaryAction()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after super.onViewCreated, so subclasses can rely on the base setup already
        // having run.
        onViewReady()
    }

    abstract fun onViewReady()
}
