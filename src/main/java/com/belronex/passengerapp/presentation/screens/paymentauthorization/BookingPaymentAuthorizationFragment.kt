/*
 * Supplies the booking payment authorization screen's title and subtitle from the navigation
 * arguments it was opened with. It also hands BookingPaymentAuthorizationViewModel's class to
 * ViewModelNavFragment.
 */
package com.belronex.passengerapp.presentation.screens.paymentauthorization

import androidx.navigation.fragment.navArgs
import app.paymentauthorization.BookingPaymentAuthorizationArgs
import app.paymentauthorization.BookingPaymentAuthorizationViewModel
import app.paymentauthorization.ViewModelNavFragment

class BookingPaymentAuthorizationFragment : ViewModelNavFragment<BookingPaymentAuthorizationViewModel>(
    BookingPaymentAuthorizationViewModel::class.java
) {

    override fun title(): String? {
        // Each call builds a fresh navArgs reader over the fragment's arguments, so the value
        // reflects those arguments at call time; a null title is passed straight through.
        return navArgs<BookingPaymentAuthorizationArgs>().value.title
    }

    override fun subtitle(): String? {
        return navArgs<BookingPaymentAuthorizationArgs>().value.subtitle
    }
}
