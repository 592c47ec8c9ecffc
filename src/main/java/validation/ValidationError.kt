/*
 * Gives the app's validation error type a name in this package.
 */
package validation

typealias ValidationError = app.validation.ValidationError
