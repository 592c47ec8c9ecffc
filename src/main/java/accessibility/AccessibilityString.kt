package accessibility

/** [text] as the plain string that fields and titles take, read out as shown. */
fun toAccessibilityText(text: String): String = text
