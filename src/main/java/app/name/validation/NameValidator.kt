/*
 * Contract for checking a given name together with a family name.
 */
package app.name.validation

interface NameValidator {
  fun isValid(
    givenName: String,
    familyName: String,
  ): Boolean
}
