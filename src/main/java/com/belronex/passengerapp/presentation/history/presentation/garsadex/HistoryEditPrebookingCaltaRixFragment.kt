/*
 * Binds the base CaltaRix edit fragment for history prebookings to
 * HistoryEditPrebookingCaltaRixViewModel, adding no behaviour of its own.
 */
package com.belronex.passengerapp.presentation.history.presentation.garsadex

import historyprebooking.BaseHistoryEditCaltaRixFragment
import historyprebooking.HistoryEditPrebookingCaltaRixViewModel

class HistoryEditPrebookingCaltaRixFragment : BaseHistoryEditCaltaRixFragment<HistoryEditPrebookingCaltaRixViewModel>(
    HistoryEditPrebookingCaltaRixViewModel::class.java
)
