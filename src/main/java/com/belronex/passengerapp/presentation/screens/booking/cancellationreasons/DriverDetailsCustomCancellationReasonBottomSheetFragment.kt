/*
 * Bottom sheet for entering a custom cancellation reason for a booking in the driver details flow.
 * The base class supplies the screen, and this subclass only copies the navigation argument's
 * booking id into the view model.
 */
package com.belronex.passengerapp.presentation.screens.booking.cancellationreasons

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import app.booking.cancellation.BaseCustomCancellationReasonBottomSheetFragment
import app.booking.cancellation.DriverDetailsCustomCancellationReasonBottomSheetFragmentArgs
import app.booking.cancellation.DriverDetailsCustomCancellationReasonViewModel

class DriverDetailsCustomCancellationReasonBottomSheetFragment :
    BaseCustomCancellationReasonBottomSheetFragment<DriverDetailsCustomCancellationReasonViewModel>(
        DriverDetailsCustomCancellationReasonViewModel::class.java
    ) {
    /**
     * navArgs reads the fragment's arguments on first access and throws if they are missing.
     */
    private val args: DriverDetailsCustomCancellationReasonBottomSheetFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, after super.onCreate returns, so the id is present before onCreateView
        // runs.
        viewModel.bookingId = args.bookingId
    }
}
