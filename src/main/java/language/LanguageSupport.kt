package language

/** Whether a text can be saved. */
interface LanguageSupport {
    fun isValid(text: String): Boolean
}
