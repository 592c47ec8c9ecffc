/*
 * Prebooking details fragment whose view is a ComposeView rendering HistoryPrebookingDetailsScreen
 * from the view model. Once the view exists, it copies the bookingId navigation argument into the
 * view model and asks it to load the booking.
 */
package com.belronex.passengerapp.presentation.history.presentation.garsadex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.navArgs
import historyprebooking.BaseHistoryPrebookingDetailsFragment
import prebooking.HistoryPrebookingDetailsFragmentArgs
import prebooking.HistoryPrebookingDetailsScreen
import prebooking.HistoryPrebookingDetailsViewModel

class HistoryPrebookingDetailsFragment :
    BaseHistoryPrebookingDetailsFragment<HistoryPrebookingDetailsViewModel>(HistoryPrebookingDetailsViewModel::class.java) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = requireContext()
        .let {
            // Each onCreateView call builds a new ComposeView, with the screen bound to the same
            // view model.
            ComposeView(it).apply {
                setContent {
                    HistoryPrebookingDetailsScreen(viewModel = viewModel)
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.apply {
            // Assigned before loadBooking so the id from the navigation arguments is in place when
            // loading starts.
            bookingId = navArgs<HistoryPrebookingDetailsFragmentArgs>().value.bookingId

            loadBooking()
        }
    }
}
