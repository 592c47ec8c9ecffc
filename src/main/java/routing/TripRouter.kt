package routing

import com.belronex.core.domain.model.payment.DomainCard
import com.belronex.core.domain.model.favourites.DomainFavourite

/**
 * Routes the trip flow: destination, payment selector, cards and favourites.
 */
interface TripRouter {
    fun dismissPaymentSelector()

    fun goToAddCreditCard()

    fun goToCreditCardActions(card: DomainCard)

    fun goToFavouriteActions(favourite: DomainFavourite)

    fun onDestinationDismissed()
}
