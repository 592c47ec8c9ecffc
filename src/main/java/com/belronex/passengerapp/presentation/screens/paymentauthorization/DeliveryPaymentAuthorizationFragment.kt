/*
 * Supplies the delivery payment authorization screen's title and subtitle from its navigation
 * arguments. It passes DeliveryPaymentAuthorizationViewModel's class to
 * DeliveryViewModelNavFragment, which is a different base from the booking variant's.
 */
package com.belronex.passengerapp.presentation.screens.paymentauthorization

import androidx.navigation.fragment.navArgs
import app.paymentauthorization.DeliveryPaymentAuthorizationArgs
import app.paymentauthorization.DeliveryPaymentAuthorizationViewModel
import app.paymentauthorization.DeliveryViewModelNavFragment

class DeliveryPaymentAuthorizationFragment : DeliveryViewModelNavFragment<DeliveryPaymentAuthorizationViewModel>(
    DeliveryPaymentAuthorizationViewModel::class.java
) {

    override fun title(): String? {
        // Reads DeliveryPaymentAuthorizationArgs on every call, not a cached copy; title and
        // subtitle may each be null.
        return navArgs<DeliveryPaymentAuthorizationArgs>().value.title
    }

    override fun subtitle(): String? {
        return navArgs<DeliveryPaymentAuthorizationArgs>().value.subtitle
    }
}
