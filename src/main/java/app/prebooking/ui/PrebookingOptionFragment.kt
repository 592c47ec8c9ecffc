/*
 * Shows a pickup date and time step as a Compose view with the view model's title and subtitle. It
 * toasts the view model's error messages and opens the pickers on first creation. The view model
 * comes from the base fragment's type argument. The pickers start only without saved state, so a
 * recreated page does not reopen them.
 */
package app.prebooking.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import app.theme.PassengerTheme
import datetimepicker.DateTimePickerViewModel
import com.belronex.passengerapp.presentation.base.BaseFragment

/**
 * A pickup date and time step of the booking sheet: its title while the date and time pickers show,
 * and the message of a time that was refused.
 */
abstract class PrebookingOptionFragment<T : DateTimePickerViewModel>(modelClass: Class<T>) : BaseFragment<T>(modelClass) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // Both values follow LiveData, and a null one leaves its Text out instead of
                // showing empty text.
                val title by viewModel.getTitle().observeAsState()
                val subtitle by viewModel.getSubtitle().observeAsState()
                PassengerTheme {
                    Column(modifier = Modifier.padding(16.dp)) {
                        title?.let { Text(it) }
                        subtitle?.let { Text(it) }
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed against the view's lifecycle, so the observer stops with the view and is not
        // added twice when it is recreated.
        viewModel.errorMessage.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show() }
        }
        // A non-null savedInstanceState means the fragment was recreated, so neither the shown
        // report nor the picker is repeated.
        if (savedInstanceState == null) {
            viewModel.onScreenShown()
            viewModel.pickDateTime()
        }
    }
}
