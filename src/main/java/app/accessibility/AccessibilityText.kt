package app.accessibility

import accessibility.toAccessibilityText as accessibilityText

/** The text as one that screen readers read out, under the package that some callers import. */
fun String.toAccessibilityText() = accessibilityText()
