package accessibility

/** [text] as the plain string that fields and titles take, read out as shown. */
fun toAccessibilityText(text: String): String = text

/** What a screen reader says of a field labelled [label]: the label itself. */
fun describe(label: String): String = toAccessibilityText(label)
