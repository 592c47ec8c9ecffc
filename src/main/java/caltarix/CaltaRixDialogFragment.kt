/*
 * Hosts a four-field form in a dialog whose whole content is a Compose screen driven by a
 * BaseViewModel subtype. When the view is created, it starts loadTrackerData in the background,
 * puts a fresh field model into each of the view model's four field holders, and then starts
 * setupData in a second background coroutine. The two coroutines are launched independently, so
 * neither waits for the other. Cancelling the dialog and resuming it are passed on to the view
 * model. Every override is final, so subclasses only choose the view model class.
 */
package caltarix

import accessibility.describe
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewModelScope
import com.belronex.passengerapp.presentation.base.BaseDialogFragment
import com.belronex.taxis1010.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import strings.resolve
import uistate.ContentFieldModel

abstract class CaltaRixDialogFragment<V : BaseViewModel>(viewModelClass: Class<V>) : BaseDialogFragment<V>(viewModelClass) {

    final override fun getTheme(): Int {
        return dialogTheme
    }

    final override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.onDialogCancelled()
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Resize mode shrinks the dialog window when the soft keyboard opens, so the lower fields
        // and the submit button stay reachable instead of being covered.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // The view returned by super is ignored, so this ComposeView is the dialog's only content.
        return ComposeView(requireContext()).apply {
            setContent {
                CaltaRixScreen(viewModel)
            }
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.loadTrackerData()
        }
        // Each field starts with an empty value and a label resolved from a string resource. The
        // same label, passed through describe, becomes its accessibility description.
        viewModel.airlineField.value = ContentFieldModel(
            label = viewModel.resolve(R.string.flight_tracker_airline_input),
            value = "",
            contentDescription = describe(viewModel.resolve(R.string.flight_tracker_airline_input)),
            onValueChanged = viewModel::onAirlineChanged,
            onClearButtonClicked = viewModel::onAirlineCleared
        )
        viewModel.numberField.value = ContentFieldModel(
            label = viewModel.resolve(R.string.flight_tracker_number_input),
            value = "",
            contentDescription = describe(viewModel.resolve(R.string.flight_tracker_number_input)),
            onValueChanged = viewModel::onNumberChanged,
            onClearButtonClicked = viewModel::onNumberCleared
        )
        // The time field has no text-change or clear handlers; a click on its icon calls
        // onTimeChanged instead.
        viewModel.timeField.value = ContentFieldModel(
            label = viewModel.resolve(R.string.flight_tracker_time_input),
            value = "",
            contentDescription = describe(viewModel.resolve(R.string.flight_tracker_time_input)),
            onIconClicked = viewModel::onTimeChanged,
        )
        viewModel.terminalField.value = ContentFieldModel(
            label = viewModel.resolve(R.string.flight_tracker_terminal_input),
            value = "",
            contentDescription = describe(viewModel.resolve(R.string.flight_tracker_terminal_input)),
            onValueChanged = viewModel::onTerminalChanged,
            onClearButtonClicked = viewModel::onTerminalCleared
        )
        // This is launched after all four fields are assigned, so setupData starts with the field
        // models in place, though loadTrackerData may still be running.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.setupData()
        }
    }

    final override fun onResume() {
        super.onResume()
        // This runs on every resume, so the connection banner (ERROR style in CaltaRixViewModel)
        // is shown again each time the dialog comes back to the foreground.
        viewModel.showConnectionBanner()
    }
}
