package languages

/**
 * Tells which communication languages the app can name.
 */
interface LanguageSupport {
    fun isLanguageSupported(languageTag: String): Boolean
}
