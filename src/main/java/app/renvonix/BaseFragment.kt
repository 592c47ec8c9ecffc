package app.renvonix

/** The base of the name screen's fragment under the package that it imports. */
typealias BaseFragment<T> = com.belronex.passengerapp.presentation.base.BaseFragment<T>
