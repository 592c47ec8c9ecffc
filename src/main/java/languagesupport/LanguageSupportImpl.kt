package languagesupport

import java.util.Locale
import languages.LanguageSupport

/**
 * A language is supported when its tag names an ISO 639 language.
 */
class LanguageSupportImpl : LanguageSupport {
    override fun isLanguageSupported(languageTag: String): Boolean =
        Locale.forLanguageTag(languageTag).language in Locale.getISOLanguages()
}
