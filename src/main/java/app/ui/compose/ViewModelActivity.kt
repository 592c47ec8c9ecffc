/*
 * Gives dr.ViewModelActivity a name in this package.
 */
package app.ui.compose

typealias ViewModelActivity<T> = dr.ViewModelActivity<T>
