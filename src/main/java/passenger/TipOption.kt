/*
 * Names the tipping module's tip option inside this package.
 */
package passenger

typealias TipOption = app.tipping.TipOption
