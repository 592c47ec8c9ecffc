package routing

import com.belronex.core.domain.model.payment.DomainCard
import com.belronex.core.domain.model.favourites.DomainFavourite
import app.event.Action

/**
 * Routes the trip flow: destination, payment selector, cards and favourites.
 */
interface TripRouter {
    fun dismissPaymentSelector()

    fun goToAddCreditCard()

    fun goToCreditCardActions(card: DomainCard)

    fun goToFavouriteActions(favourite: DomainFavourite)

    fun goToCreateFavourite(action: Action.CreateFavourite)

    fun onDestinationDismissed()
}
