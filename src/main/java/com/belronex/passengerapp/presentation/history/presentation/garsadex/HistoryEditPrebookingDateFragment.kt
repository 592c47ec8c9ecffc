/*
 * Binds the base date edit fragment for history prebookings to HistoryEditPrebookingDateViewModel,
 * adding no behaviour of its own.
 */
package com.belronex.passengerapp.presentation.history.presentation.garsadex

import historyprebooking.BaseHistoryEditDateFragment
import historyprebooking.HistoryEditPrebookingDateViewModel

class HistoryEditPrebookingDateFragment : BaseHistoryEditDateFragment<HistoryEditPrebookingDateViewModel>(
    HistoryEditPrebookingDateViewModel::class.java
)
