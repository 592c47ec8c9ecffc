package app.language.impl

import app.language.LanguageSupport
import app.validation.MinLengthTwoValidator

/**
 * Accepts a name under the same rule as the onboarding names step: at least two characters.
 */
class DefaultLanguageSupport : LanguageSupport {
    private val minLength = MinLengthTwoValidator()

    override fun isSupported(value: String): Boolean = minLength.validate(value)
}
