package coupons

import com.belronex.core.domain.model.monetary.DomainMonetaryAmount
import java.time.ZonedDateTime

/**
 * A coupon as the app shows it; [description] is the text of its banner.
 */
data class DomainCoupon(
    val id: String,
    val code: String?,
    val displayName: String?,
    val startDate: ZonedDateTime?,
    val expirationDate: ZonedDateTime?,
    val discount: DomainMonetaryAmount?,
    val fleetId: String?,
    val fleetName: String?,
    val description: String?,
) {
    /** The coupon's code as the list that a fare request takes. */
    val couponList: List<String> get() = listOfNotNull(code)
}
