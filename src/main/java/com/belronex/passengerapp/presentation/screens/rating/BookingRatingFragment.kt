/*
 * Rating screen for one booking. When the view is created, it reads the booking id from the
 * navigation arguments and hands it to the view model before the base fragment's setup runs.
 */
package com.belronex.passengerapp.presentation.screens.rating

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import rating.BaseBookingRatingFragment
import rating.BookingRatingArgs
import rating.BookingRatingViewModel

class BookingRatingFragment : BaseBookingRatingFragment<BookingRatingViewModel>(BookingRatingViewModel::class.java) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args by navArgs<BookingRatingArgs>()
        viewModel.bookingId = args.bookingId
        // Stays after the assignment so that the base onViewCreated already finds bookingId on the
        // view model.
        super.onViewCreated(view, savedInstanceState)
    }
}
