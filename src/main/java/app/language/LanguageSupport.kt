package app.language

/**
 * Says whether a value the user typed is accepted.
 */
interface LanguageSupport {
    fun isSupported(value: String): Boolean
}
