/*
 * app.tipping.TipOption under the fare package; it is the same type.
 */
package fare

typealias TipOption = app.tipping.TipOption
