/*
 * Holds a fare's price figures, each one optional, alongside a required FareType.
 */
package fare

import com.belronex.core.domain.model.monetary.DomainMonetaryAmount

data class DomainFare(
    val price: Double?,
    val roundedPrice: Double?,
    val priceRange: TipOption?,
    val surgePrice: DomainMonetaryAmount?,
    val type: FareType
)
