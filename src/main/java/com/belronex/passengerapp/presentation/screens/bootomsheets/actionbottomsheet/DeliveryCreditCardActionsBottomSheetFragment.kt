/*
 * Opens a delivery credit-card actions sheet by passing the card from its navigation arguments
 * into the actions view model before the base fragment's view setup runs.
 */
package com.belronex.passengerapp.presentation.screens.bootomsheets.actionbottomsheet

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelStore
import androidx.navigation.fragment.navArgs
import app.creditcard.CreditCardActionsViewModel
import creditcards.actions.DeliveryCreditCardActionsArgs
import creditcards.actions.DeliveryCreditCardActionsBaseFragment
import mq.DeliveryCreditCardActionsBinding

class DeliveryCreditCardActionsBottomSheetFragment : DeliveryCreditCardActionsBaseFragment<DeliveryCreditCardActionsBinding>(DeliveryCreditCardActionsBinding::class.java) {

    /**
     * Read lazily from the fragment's arguments bundle on first use.
     */
    private val args: DeliveryCreditCardActionsArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val ccViewModel: CreditCardActionsViewModel = viewModel()
        ccViewModel.selectedCard = args.card
        // Called after the assignment, so base setup that reads selectedCard already finds this
        // sheet's card.
        super.onViewCreated(view, savedInstanceState)
    }

    // The view model is scoped to the hosting activity.
    override fun provideViewModelStore(): ViewModelStore {
        return requireActivity().viewModelStore
    }
}
