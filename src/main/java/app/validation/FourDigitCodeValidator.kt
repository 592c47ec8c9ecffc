/*
 * Accepts four characters that parse as an Int, so "0042" passes and so does "-123".
 */
package app.validation

import validators.LanguageSupport

class FourDigitCodeValidator: LanguageSupport, app.language.LanguageSupport {
    override fun validate(code: String?): Boolean {
        return code != null && code.toIntOrNull() != null && code.length == 4
    }

    override fun isSupported(value: String) = validate(value)
}
