/*
 * Bottom sheet offering actions on a saved credit card. It copies the card from its navigation
 * arguments into the view model before the base class handles view creation. The view model store
 * is taken from the host activity, so the instance, and the card set on it, belong to the
 * activity's store, not the sheet's.
 */
package com.belronex.passengerapp.presentation.screens.payments.presentation

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.creditcard.CreditCardActionsBaseBottomSheetFragment
import app.creditcard.CreditCardActionsBottomSheetFragmentArgs
import app.creditcard.CreditCardActionsViewModel

class CreditCardActionsBottomSheetFragment : CreditCardActionsBaseBottomSheetFragment<CreditCardActionsViewModel>(CreditCardActionsViewModel::class.java){

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Stored before super.onViewCreated so setup done in that call already sees the selected
        // card.
        viewModel.selectedCard = navArgs<CreditCardActionsBottomSheetFragmentArgs>().value.card
        super.onViewCreated(view, savedInstanceState)
    }

    // Shares the view model with the host activity.
    override fun viewModelStoreForViewModel() = requireActivity().viewModelStore
}
