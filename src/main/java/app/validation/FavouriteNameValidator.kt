package app.validation

import app.language.LanguageSupport

/**
 * Accepts a favourite's name of 1 to 30 characters, the most its confirm page allows and the
 * length a name made from the address is cut to.
 */
class FavouriteNameValidator : LanguageSupport {
    override fun isSupported(value: String): Boolean = value.length in 1..30
}
