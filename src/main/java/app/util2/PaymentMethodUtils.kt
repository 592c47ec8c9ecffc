package app.util2

import app.onboarding.paymentmethod.PaymentMethod
import java.util.Locale

/**
 * Which payment methods the app can charge, and the texts of their rows.
 */
object PaymentMethodUtils {

    /** Providers whose cards the app can charge. */
    private val supportedProviders = setOf("stripe")

    fun isSupported(paymentMethod: PaymentMethod): Boolean = paymentMethod.provider in supportedProviders

    /** The provider's name, e.g. "Stripe". */
    fun title(paymentMethod: PaymentMethod, locale: Locale): String =
        paymentMethod.provider.replaceFirstChar { it.titlecase(locale) }

    /** The method's last four id characters, e.g. "•••• 4F2A". */
    fun subtitle(paymentMethod: PaymentMethod, locale: Locale): String =
        "•••• " + paymentMethod.id.takeLast(4).uppercase(locale)

    /** The method's id in full, to tell methods with the same ending apart. */
    fun description(paymentMethod: PaymentMethod, locale: Locale): String = paymentMethod.id.lowercase(locale)
}
