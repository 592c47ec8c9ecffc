/*
 * Turns the first active coupon into banner text and posts it to the view model's coupon banner
 * LiveData. It posts null to hide the banner when the feature has no active coupons, when the
 * lookup fails or returns none, or when no amount can be formatted.
 */
package app.pickup

import com.belronex.core.domain.model.monetary.DomainMonetaryAmount
import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressViewModel
import com.belronex.taxis1010.R
import coupons.DomainCoupon
import ln.DataResult
import strings.getFormattedString

suspend fun couponBannerContinuation(viewModel: PickupAddressViewModel) {
    if (!viewModel.couponFeature.hasActiveCoupons()) {
        viewModel.couponBannerLiveData.postValue(null)
        return
    }
    // A result that is neither success nor error posts nothing, so the banner keeps its last
    // value.
    when (val result = viewModel.activeCouponsUseCase.getActiveCoupons()) {
        is DataResult.DataResultSuccess -> {
            val coupon: DomainCoupon? = result.data.firstOrNull()
            if (coupon == null) {
                viewModel.couponBannerLiveData.postValue(null)
            } else {
                val currencyCode = viewModel.couponFeature.currencyCode()
                val discount: DomainMonetaryAmount? = coupon.discount
                // Ordinal 0 is formatted with the currency code, ordinal 1 as a whole number
                val amount: String? = if (discount != null) {
                    when (discount.type.ordinal) {
                        0 -> viewModel.amountFormatter.format(discount.amountAsType, currencyCode)
                        // toInt drops any fraction, so a discount of 12.5 shows as 12.
                        1 -> viewModel.percentFormatter.format(discount.amountAsType?.toInt())
                        else -> null
                    }
                } else {
                    null
                }
                val bannerText: String? = if (amount == null) {
                    null
                } else {
                    // A description, when present, replaces the resource text, but only once an
                    // amount exists; a coupon without a discount shows nothing.
                    coupon.description ?: getFormattedString(viewModel, R.string.coupon_code_banner_text, amount)
                }
                viewModel.couponBannerLiveData.postValue(bannerText)
            }
        }
        is DataResult.DataResultError -> {
            viewModel.couponBannerLiveData.postValue(null)
        }
        else -> {}
    }
}
