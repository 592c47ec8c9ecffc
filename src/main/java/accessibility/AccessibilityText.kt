package accessibility

/**
 * A text that the screen shows and that screen readers read out.
 */
data class AccessibilityText(val text: String)

fun String.toAccessibilityText() = AccessibilityText(this)
