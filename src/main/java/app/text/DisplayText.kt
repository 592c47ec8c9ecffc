package app.text

import app.ui.components.AccessibilityTextHelper

/**
 * A title as the title bar shows it: each word starts with a capital letter.
 */
fun toDisplayText(text: String): String = AccessibilityTextHelper.toHeadlineCase(text)
