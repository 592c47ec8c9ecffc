package com.belronex.passengerapp.presentation.screens.booking.prebooking

import app.prebooking.ui.CaltaRixOption
import app.prebooking.ui.PrebookingCaltaRixFragment

/**
 * Binds the generic flight tracker screen to CaltaRixOption through its class token.
 */
class EditPrebookingConfirmationCaltaRixFragment : PrebookingCaltaRixFragment<CaltaRixOption>(CaltaRixOption::class.java)
