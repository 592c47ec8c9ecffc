/*
 * Accepts a name pair only when language support accepts both names, checking the given name first
 * and stopping if it fails.
 */
package app.name.validation

import app.language.LanguageSupport
import app.language.impl.DefaultLanguageSupport

class DefaultNameValidator(validator: DefaultLanguageSupport) : NameValidator {
  private val validator: LanguageSupport = validator

  override fun isValid(
    givenName: String,
    familyName: String,
  ): Boolean = validator.isSupported(givenName) && validator.isSupported(familyName)
}
