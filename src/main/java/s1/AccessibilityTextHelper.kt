package s1

/** The log tag of [owner], under the helper that the coupon use case calls. */
object AccessibilityTextHelper {
    fun logTag(owner: Any): String = app.util.logTag(owner)
}
