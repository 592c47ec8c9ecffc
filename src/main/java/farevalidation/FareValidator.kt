package farevalidation

import fare.DomainFare

/** Whether a fare can be shown and charged. */
interface FareValidator {
    fun isValid(fare: DomainFare): Boolean
}
