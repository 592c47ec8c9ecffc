package base

/** The app's base activity under the package that the coupons activity imports. */
typealias BaseActivity<T> = com.belronex.passengerapp.presentation.base.BaseActivity<T>
