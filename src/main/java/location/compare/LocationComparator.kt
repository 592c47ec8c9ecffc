/*
 * Declares one check for whether a pickup fare and a delivery fare share a location.
 */
package location.compare

import fare.DomainFare

interface LocationComparator {
    fun isSameLocation(pickupLocation: DomainFare, deliveryLocation: DomainFare): Boolean
}
