/*
 * A bottom sheet that passes the booking id from its navigation arguments into its view model as
 * soon as it is created. navArgs reads the arguments bundle only when value is first read, so a
 * missing bookingId argument fails here in onCreate and not at construction.
 */
package com.belronex.passengerapp.presentation.screens.booking.cancellationreasons.waitingconfirmation

import android.os.Bundle
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.navArgs
import waitingconfirmation.WaitingConfirmationBottomSheetFragment
import app.waitingconfirmation.WaitingConfirmationCancellationReasonListBottomSheetFragmentArgs
import app.waitingconfirmation.WaitingConfirmationCancellationReasonListViewModel

class WaitingConfirmationCancellationReasonListBottomSheetFragment :
    WaitingConfirmationBottomSheetFragment<WaitingConfirmationCancellationReasonListViewModel>(
        WaitingConfirmationCancellationReasonListViewModel::class.java
    ) {

    private val viewModelLazy: NavArgsLazy<WaitingConfirmationCancellationReasonListBottomSheetFragmentArgs> =
        navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The id is set after super.onCreate returns, so every later step of the lifecycle sees
        // it.
        viewModel.bookingId = viewModelLazy.value.bookingId
    }
}
