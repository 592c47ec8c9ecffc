package app.util2

import language.LanguageSupport

/** A text is valid while it holds at most [maxLength] characters. */
class LanguageSupportImpl(private val maxLength: Int) : LanguageSupport {
    override fun isValid(text: String): Boolean = text.length <= maxLength
}
