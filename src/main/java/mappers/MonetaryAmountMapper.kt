package mappers

import com.belronex.core.data.model.monetary.MonetaryAmount
import com.belronex.core.domain.model.monetary.DomainMonetaryAmount
import monetary.MonetaryAmountType

object MonetaryAmountMapper {
    /**
     * Null when there is no amount or its type is not one the app knows.
     */
    fun toDomainMonetaryAmount(amount: MonetaryAmount?): DomainMonetaryAmount? {
        val type = MonetaryAmountType.entries.firstOrNull { it.name == amount?.type } ?: return null
        return DomainMonetaryAmount(amount?.amount, type)
    }
}
