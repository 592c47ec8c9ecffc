package localeformat

import java.util.Locale

/**
 * The language's name in that language, capitalised, as a language list shows it.
 */
fun Locale.toDisplayName(): String = getDisplayName(this).replaceFirstChar { it.titlecase(this) }
