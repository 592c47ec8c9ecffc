/*
 * Contract for turning a DomainFare into success outcomes; getPriceRange alone returns a general
 * DataResult.
 */
package fare.view

import fare.DomainFare
import ln.DataOutcome
import ln.DataResult

interface FareConverter {
    fun convert(domainFare: DomainFare): DataOutcome.Success
    fun getPriceRange(): DataResult<*>
    fun getAlternativeRange(): DataOutcome.Success
}
