/*
 * Binds goToCreditCardActions on a ManagePaymentMethodsNavigator as a function that takes a
 * DomainCard.
 */
package app.actions

import app.payment.flow.ManagePaymentMethodsNavigation
import app.payment.flow.ManagePaymentMethodsNavigator
import kotlin.jvm.internal.FunctionReferenceImpl
import com.belronex.core.domain.model.payment.DomainCard

class GoToCreditCardActionsRef(navigator: ManagePaymentMethodsNavigator) :
    FunctionReferenceImpl(
        1,
        navigator,
        ManagePaymentMethodsNavigation::class.java,
        "goToCreditCardActions",
        "goToCreditCardActions(Lcom/belronex/core/domain/model/payment/DomainCard;)V",
        0,
    ),
    (DomainCard) -> Any? {

    /**
     * The card parameter is already typed, so only the receiver is cast; a navigator that is not a
     * ManagePaymentMethodsNavigation throws here.
     */
    override fun invoke(p1: DomainCard): Any? {
        (receiver as ManagePaymentMethodsNavigation).goToCreditCardActions(p1)
        // Returns Unit explicitly so the function type's Any? result is filled.
        return Unit
    }
}
