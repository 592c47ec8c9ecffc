/*
 * Bottom sheet for typing a custom cancellation reason while a driver is still being assigned to
 * the booking. The assigning-driver base class supplies the screen, and this subclass only passes
 * the booking id from the navigation arguments to its view model.
 */
package com.belronex.passengerapp.presentation.screens.booking.cancellationreasons.assigningdriver

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import booking.cancellationreasons.assigningdriver.AssigningDriverCustomCancellationReasonBottomSheetFragmentArgs
import booking.cancellationreasons.assigningdriver.AssigningDriverCustomCancellationReasonViewModel
import booking.cancellationreasons.assigningdriver.BaseAssigningDriverCustomCancellationReasonBottomSheetFragment

class AssigningDriverCustomCancellationReasonBottomSheetFragment :
    BaseAssigningDriverCustomCancellationReasonBottomSheetFragment<AssigningDriverCustomCancellationReasonViewModel>(
        AssigningDriverCustomCancellationReasonViewModel::class.java
    ) {
    /**
     * navArgs reads the fragment's arguments bundle on first access and throws if it is absent.
     */
    private val args: AssigningDriverCustomCancellationReasonBottomSheetFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, after super.onCreate returns, so the booking id is on the view model
        // before onCreateView builds any view.
        viewModel.bookingId = args.bookingId
    }
}
