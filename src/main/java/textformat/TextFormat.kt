package textformat

/** The text without the blanks around it, as titles show it. */
fun String.cleanText(): String = trim()
