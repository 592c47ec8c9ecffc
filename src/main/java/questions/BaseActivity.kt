package questions

/**
 * The base of the questions flow's activity under the package that it imports.
 */
typealias BaseActivity<T> = com.belronex.passengerapp.presentation.base.BaseActivity<T>
