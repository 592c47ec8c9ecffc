/*
 * Shows flight information for a prebooking through the base class's FlightInfoViewModel, and also
 * reaches a BookingViewModel scoped to the activity and shared with other fragments of that
 * activity. Once the view exists, flight info is collected into a FlightInfoCollector. onReset
 * sends the shared booking model back to its default state.
 */
package com.belronex.passengerapp.presentation.screens.booking.prebooking

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.booking4.BookingViewModel
import app.di.ViewModelProviderFactoryHolder
import app.prebooking.ui.FlightInfoCollector
import app.prebooking.ui.FlightInfoViewModel
import app.prebooking.ui.PrebookingFragment
import app.prebooking.ui.observeFlightInfo
import app.theme.AppDimens
import kotlinx.coroutines.launch

class EditPrebookingConfirmationFragment : PrebookingFragment<FlightInfoViewModel>(FlightInfoViewModel::class.java) {
    /**
     * Must be assigned before onReset first touches viewModel, because the delegate reads this
     * factory on first access.
     */
    lateinit var sharedViewModelFactory: ViewModelProviderFactoryHolder<BookingViewModel>

    private val viewModel by activityViewModels<BookingViewModel> { sharedViewModelFactory }

    @SuppressLint("ModifierFactoryExtensionFunction")
    override fun modifier(): Modifier =
        Modifier.padding(top = AppDimens.contentTopPadding)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screenViewModel.also { viewModel ->
            val collector = FlightInfoCollector(viewModel)
            // Each onViewCreated launches another collection, which lasts as long as the view
            // model rather than the view.
            viewModel.viewModelScope.launch {
                viewModel.observeFlightInfo(collector, this)
            }
        }
    }

    override fun onReset() {
        viewModel.resetToDefaultState()
    }
}
