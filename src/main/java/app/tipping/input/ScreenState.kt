/*
 * Screen state holding the currency code shown before the tip amount field.
 */
package app.tipping.input

data class ScreenState(val currencyCode: String)
