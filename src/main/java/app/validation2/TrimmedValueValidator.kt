package app.validation2

import app.error.ValidationError
import app.language.LanguageSupport
import app.result.DataResult

class TrimmedValueValidator(
    private val languageSupport: LanguageSupport,
) : InputValidator {
    /**
     * Null input fails with "missing"; otherwise the trimmed value is checked and returned.
     */
    override fun validate(value: String?): DataResult<String> =
        value?.trim()?.let {
            // The trimmed text, not the raw input, is what the language check sees and what
            // Success carries.
            if (languageSupport.isSupported(it)) DataResult.Success(it) else DataResult.Error(ValidationError("Value is not valid."))
        } ?: DataResult.Error(ValidationError("Value is missing."))
}
