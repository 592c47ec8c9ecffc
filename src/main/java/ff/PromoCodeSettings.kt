package ff

import android.content.res.Resources
import com.belronex.taxis1010.R

/** The app's promo code setting ([R.bool.promo_code_enabled]); nothing on this device puts the offer's coupon row away. */
class PromoCodeSettings(private val resources: Resources) : PromoCodeRepository {
    override suspend fun isPromoCodeEnabled(): Boolean = resources.getBoolean(R.bool.promo_code_enabled)

    override suspend fun isPromoCodeDismissed(): Boolean = false
}
