package offers

import com.belronex.core.data.model.offer.Offer

/** The offer priced for a route, none on offer, or why it could not be had. */
sealed class OfferResult {
    data class Success(val offer: Offer) : OfferResult()

    object Unavailable : OfferResult()

    data class Failure(val exception: Throwable) : OfferResult()
}
