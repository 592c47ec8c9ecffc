/*
 * Declares the add-card fragment of the add card flow, fixing AddCardFlowViewModelKey as the type
 * its base fragment receives.
 */
package com.belronex.passengerapp.presentation.screens.payments

import payments.AddCardFlowBaseFragment
import payments.AddCardFlowViewModelKey

class AddCardFlowAddCardFragment : AddCardFlowBaseFragment<AddCardFlowViewModelKey>(
    AddCardFlowViewModelKey::class.java
)
