/*
 * Declares the add-card fragment used inside the manage payment methods flow, binding
 * ManagePaymentMethodsBaseFragment to ManagePaymentMethodsAddCardViewModelKey, not to the add card
 * flow's key.
 */
package com.belronex.passengerapp.presentation.screens.payments

import payments.ManagePaymentMethodsAddCardViewModelKey
import payments.ManagePaymentMethodsBaseFragment

class ManagePaymentMethodsFlowAddCardFragment : ManagePaymentMethodsBaseFragment<ManagePaymentMethodsAddCardViewModelKey>(
    ManagePaymentMethodsAddCardViewModelKey::class.java
)
