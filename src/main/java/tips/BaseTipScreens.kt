package tips

/** The bases of the menu's tip screens under the names that they import: the app's own. */
typealias BaseTipsActivity<T> = com.belronex.passengerapp.presentation.base.BaseActivity<T>

typealias BaseTipMenuFragment<T> = com.belronex.passengerapp.presentation.base.BaseFragment<T>

typealias BaseToolbarTipMenuFragment<T> = com.belronex.passengerapp.presentation.base.BaseFragment<T>
