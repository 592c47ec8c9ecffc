package contentfields

import accessibility.AccessibilityText
import cardicon.CardIcon

/**
 * One row of the profile: a label, an optional note under it, the value with its icon, and what a
 * tap on the value opens.
 */
data class ContentField(
    val label: String,
    val labelExtras: String? = null,
    val value: String?,
    val valueAccessibilityText: AccessibilityText,
    val valueIcon: CardIcon? = null,
    val onValueClick: (() -> Unit)? = null,
)

/**
 * The profile's title bar: its title and back icon.
 */
data class ScreenState(val title: AccessibilityText, val cardIcon: CardIcon)
