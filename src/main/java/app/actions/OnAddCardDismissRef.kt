package app.actions

import c00.i_2
import app.payment.flow.ManagePaymentMethodsNavigator
import app.payment.flow.ManagePaymentMethodsNavigation

/**
 * Add-card dismissal forwarded through the navigation interface.
 */
class OnAddCardDismissRef(private val navigator: ManagePaymentMethodsNavigator) : i_2(0, navigator, ManagePaymentMethodsNavigation::class.java, "onAddCardDismiss", "onAddCardDismiss()V"), Function0<Any> {
    override fun invoke(): Any {
        (navigator as ManagePaymentMethodsNavigation).onAddCardDismiss()
        return Unit
    }
}
