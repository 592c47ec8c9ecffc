package routing

import com.belronex.core.domain.model.favourites.DomainFavourite

/**
 * Routes the trip flow: destination, payment selector, cards and favourites.
 */
interface TripRouter {
    fun dismissPaymentSelector()

    fun goToAddCreditCard()

    fun goToFavouriteActions(favourite: DomainFavourite)

    fun onDestinationDismissed()
}
