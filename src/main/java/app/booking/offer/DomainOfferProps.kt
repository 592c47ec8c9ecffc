/*
 * Mutable holder for an offer's fare, discounted fare and eta, each null by default.
 */
package app.booking.offer

import fare.DomainFare

internal data class DomainOfferProps(
    var domainFare: DomainFare? = null,
    var domainDiscountedFare: DomainFare? = null,
    var eta: String? = null,
)
