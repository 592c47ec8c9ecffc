/*
 * Declares the calls the payment-methods flow makes: show card details, loading or results, open
 * card actions, leave card entry, finish.
 */
package app.payment.flow

import com.belronex.core.domain.model.payment.DomainCard
import navigation.ActionNavigator

interface ManagePaymentMethodsNavigation : ActionNavigator {
    fun finish()

    fun showCardDetails(card: DomainCard)

    fun showLoading()

    fun showCardSaved()

    fun showCardError()

    fun goToCreditCardActions(card: DomainCard)

    fun onAddCardDismiss()
}
