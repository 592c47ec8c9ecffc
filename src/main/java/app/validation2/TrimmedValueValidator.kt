/*
 * Trims the input, then checks the trimmed text with language support. A null input gives "Value
 * is missing.", and unsupported text gives "Value is not valid.". On success the trimmed text is
 * returned, so " Ann " yields "Ann" if supported.
 */
package app.validation2

import app.error.ValidationError
import app.language.LanguageSupport
import app.result.DataResult
import app.result.DataResultError
import app.result.DataResultSuccess

class TrimmedValueValidator(
    private val languageSupport: LanguageSupport,
) : InputValidator {
    override fun validate(value: String?): DataResult<String> =
        value?.trim()?.let {
            if (languageSupport.isSupported(it)) DataResultSuccess(it) else DataResultError(ValidationError("Value is not valid."))
        } ?: DataResultError(ValidationError("Value is missing."))
}
