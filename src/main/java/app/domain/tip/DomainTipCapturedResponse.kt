/*
 * Wraps an optional DomainCapturedTip, which is null by default.
 */
package app.domain.tip

data class DomainTipCapturedResponse(
    val capturedTip: DomainCapturedTip? = null,
)
