/*
 * Lets code in er use dr.ViewModelActivity under this package.
 */
package er

typealias ViewModelActivity<T> = dr.ViewModelActivity<T>
