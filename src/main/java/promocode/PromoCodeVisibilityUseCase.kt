/*
 * Decides whether the promo code can be shown: it must be enabled and not dismissed.
 */
package promocode

import ff.PromoCodeRepository
import ln.DataResult
import zj.StateFlowWrapper

class PromoCodeVisibilityUseCase(
    private val promoCodeRepository: PromoCodeRepository,
) : StateFlowWrapper {

    suspend fun canShow(): Boolean {
        // A disabled promo code returns early, so the dismissed flag is never read.
        if (!promoCodeRepository.isPromoCodeEnabled()) return false
        return !promoCodeRepository.isPromoCodeDismissed()
    }

    override suspend fun shouldShow(): DataResult<Boolean> {
        return DataResult.DataResultSuccess(canShow())
    }
}
