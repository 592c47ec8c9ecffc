package app.onboarding.paymentmethod

import android.content.res.Resources
import com.belronex.taxis1010.R

/**
 * The app's payment configuration, read from its resources.
 */
class ConfigurationRepository(private val resources: Resources) {
    fun isAddCardAvailable(): Boolean = resources.getBoolean(R.bool.payment_add_card_available)

    fun isCardPaymentAvailable(): Boolean = resources.getBoolean(R.bool.payment_card_available)

    fun isAddCardHidden(): Boolean = !isAddCardAvailable()

    fun isBusinessEnabled(): Boolean = resources.getBoolean(R.bool.payment_business_enabled)

    /** The currency that amounts are entered and shown in. */
    fun getCurrencyCode(): String = resources.getString(R.string.currency_code)

    /** Seconds between two sends of the passenger's location during a tracked ride. */
    fun getUserLocationInterval(): Int = resources.getInteger(R.integer.user_location_interval_seconds)
    /** Whether the address step offers stops. */
    fun isViasEnabled(): Boolean = resources.getBoolean(R.bool.address_vias_enabled)
}
