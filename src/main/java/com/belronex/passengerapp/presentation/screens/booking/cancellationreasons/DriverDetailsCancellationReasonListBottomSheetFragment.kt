/*
 * Bottom sheet that lists cancellation reasons for a booking in the driver details flow. The base
 * class supplies the screen, and this subclass only hands the booking id from its navigation
 * arguments to the view model.
 */
package com.belronex.passengerapp.presentation.screens.booking.cancellationreasons

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import app.booking.cancellation.BaseCancellationReasonListBottomSheetFragment
import app.booking.cancellation.DriverDetailsCancellationReasonListBottomSheetFragmentArgs
import app.booking.cancellation.DriverDetailsCancellationReasonListViewModel

class DriverDetailsCancellationReasonListBottomSheetFragment :
    BaseCancellationReasonListBottomSheetFragment<DriverDetailsCancellationReasonListViewModel>(
        DriverDetailsCancellationReasonListViewModel::class.java
    ) {

    /**
     * navArgs reads the fragment's arguments bundle on first access and throws if there are none.
     */
    private val args: DriverDetailsCancellationReasonListBottomSheetFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, so the id is on the view model before onCreateView builds any view.
        viewModel.bookingId = args.bookingId
    }
}
