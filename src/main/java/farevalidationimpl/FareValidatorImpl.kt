package farevalidationimpl

import fare.DomainFare
import farevalidation.FareValidator

/** A fare is valid when it has a price and the price is not negative. */
class FareValidatorImpl : FareValidator {
    override fun isValid(fare: DomainFare) = fare.price?.let { it >= 0 } == true
}
