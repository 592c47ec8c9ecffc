package routing

import com.belronex.core.domain.model.payment.DomainCard
import com.belronex.core.domain.model.favourites.DomainFavourite
import app.event.Action

/**
 * Routes the delivery flow: addresses, payment, payment authorization, favourites and confirmation.
 */
interface DeliveryRouter {
    suspend fun onDeliveryConfirmed()

    suspend fun onPaymentAuthorizationDismissed()

    suspend fun onPaymentAuthorizationError()

    /** The bank asks to authorise the order's payment: its payment authorization page. */
    fun goToDeliveryPaymentAuthorization(paymentMethodId: String?, clientSecret: String)

    fun goToAddCreditCard()

    fun goToCreditCardActions(card: DomainCard)

    fun goToFavouriteActions(favourite: DomainFavourite)

    fun goToCreateFavourite(action: Action.CreateFavourite)

    /** The search of the delivery's pickup. */
    fun goToDeliveryPickup()

    /** The search of the delivery's drop-off. */
    fun goToDeliveryDestination()

    fun onDeliveryAddressDismissed()

    fun onPaymentDismissed()
}
