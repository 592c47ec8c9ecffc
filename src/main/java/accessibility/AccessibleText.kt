package accessibility

/** The text as it is read out: without the bullets that mask a card number. */
fun String.toAccessibleText(): String = replace("•", "").trim()
