/*
 * A bottom sheet that copies the booking id from its navigation arguments into its view model when
 * it is created. navArgs reads the arguments bundle lazily, so a missing bookingId argument fails
 * on the first value read here in onCreate and not when the fragment is constructed.
 */
package com.belronex.passengerapp.presentation.screens.booking.cancellationreasons.waitingconfirmation

import android.os.Bundle
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.navArgs
import waitingconfirmation.WaitingConfirmationCustomBottomSheetFragment
import app.waitingconfirmation.WaitingConfirmationCustomCancellationReasonBottomSheetFragmentArgs
import app.waitingconfirmation.WaitingConfirmationCustomCancellationReasonViewModel

class WaitingConfirmationCustomCancellationReasonBottomSheetFragment :
    WaitingConfirmationCustomBottomSheetFragment<WaitingConfirmationCustomCancellationReasonViewModel>(
        WaitingConfirmationCustomCancellationReasonViewModel::class.java
    ) {

    private val viewModelLazy: NavArgsLazy<WaitingConfirmationCustomCancellationReasonBottomSheetFragmentArgs> =
        navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The id is set after super.onCreate returns, so later lifecycle steps see it.
        viewModel.bookingId = viewModelLazy.value.bookingId
    }
}
