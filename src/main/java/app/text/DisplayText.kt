package app.text

import app.ui.components.AccessibilityTextHelper

/**
 * A title as the title bar shows it: each word starts with a capital letter.
 */
fun toDisplayText(text: String): String = AccessibilityTextHelper.toHeadlineCase(text)

/** A title as the title bar's state takes it: the text itself, which the bar puts in headline case. */
fun String.toAnnotatedTextMessage(): String = this
