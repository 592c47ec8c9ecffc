package validators

/**
 * Checks a value that the user typed.
 */
interface LanguageSupport {
    fun validate(input: String?): Boolean
}
