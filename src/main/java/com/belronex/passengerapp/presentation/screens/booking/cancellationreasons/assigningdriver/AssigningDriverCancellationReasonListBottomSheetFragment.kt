/*
 * Bottom sheet listing cancellation reasons for a booking that is still waiting for a driver to be
 * assigned. The assigning-driver base class supplies the screen. This subclass only copies the
 * booking id from the navigation arguments into its view model.
 */
package com.belronex.passengerapp.presentation.screens.booking.cancellationreasons.assigningdriver

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import booking.cancellationreasons.assigningdriver.AssigningDriverCancellationReasonListBottomSheetFragmentArgs
import booking.cancellationreasons.assigningdriver.AssigningDriverCancellationReasonListViewModel
import booking.cancellationreasons.assigningdriver.BaseAssigningDriverCancellationReasonListBottomSheetFragment

class AssigningDriverCancellationReasonListBottomSheetFragment :
    BaseAssigningDriverCancellationReasonListBottomSheetFragment<AssigningDriverCancellationReasonListViewModel>(
        AssigningDriverCancellationReasonListViewModel::class.java
    ) {
    /**
     * navArgs reads the fragment's arguments bundle on first access and throws if it is absent.
     */
    private val args: AssigningDriverCancellationReasonListBottomSheetFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, after super.onCreate returns, so the view model holds the id before
        // onCreateView builds any view.
        viewModel.bookingId = args.bookingId
    }
}
