/*
 * Rejects null and strings under two characters, so "ab" passes.
 */
package app.validation

import validators.LanguageSupport

class MinLengthTwoValidator : LanguageSupport {
    override fun validate(input: String?): Boolean {
        return input != null && input.length >= 2
    }
}
