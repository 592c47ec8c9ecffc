/*
 * Binds the generic prebooking option screen to TipOption through its class token.
 */
package com.belronex.passengerapp.presentation.screens.booking.prebooking

import app.prebooking.ui.PrebookingOptionFragment
import app.prebooking.ui.TipOption

class EditPrebookingConfirmationDateFragment : PrebookingOptionFragment<TipOption>(TipOption::class.java)
