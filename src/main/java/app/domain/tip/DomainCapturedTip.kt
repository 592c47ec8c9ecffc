/*
 * Holds a captured tip's amount and currency, both nullable and defaulting to null.
 */
package app.domain.tip

data class DomainCapturedTip(
    val amount: Double? = null,
    val currency: String? = null,
)
