package com.belronex.passengerapp.presentation.screens.booking.caltarix

import caltarix.CaltaRixBaseFragment
import caltarix.CaltaRixViewModel

/**
 * All behaviour comes from the base fragment; this type only binds it to CaltaRixViewModel.
 */
class OfferCaltaRixFragment :
    CaltaRixBaseFragment<CaltaRixViewModel>(CaltaRixViewModel::class.java)
