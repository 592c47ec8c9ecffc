/*
 * Exposes the navigator's onAddCardDismiss, reached through ManagePaymentMethodsNavigation, as a
 * no-argument function that returns Unit after one call.
 */
package app.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import app.payment.flow.ManagePaymentMethodsNavigator
import app.payment.flow.ManagePaymentMethodsNavigation

class OnAddCardDismissRef(private val navigator: ManagePaymentMethodsNavigator) : FunctionReferenceImpl(0, navigator, ManagePaymentMethodsNavigation::class.java, "onAddCardDismiss", "onAddCardDismiss()V", 0), Function0<Any?> {
    override fun invoke(): Any? {
        (navigator as ManagePaymentMethodsNavigation).onAddCardDismiss()
        return Unit
    }
}
