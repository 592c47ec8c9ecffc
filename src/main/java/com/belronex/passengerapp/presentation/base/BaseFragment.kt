package com.belronex.passengerapp.presentation.base

import app.onboarding.names.ViewModelFragment

/**
 * Base of the app's screen fragments: a [ViewModelFragment] whose view model is of [viewModelClass].
 */
abstract class BaseFragment<T : BaseViewModel>(viewModelClass: Class<T>) : ViewModelFragment<T>(viewModelClass) {

    /** Whether the booking sheet shows a back banner while this page is open. */
    open fun showsBackButton() = true
    /** Whether the screen draws itself with Compose rather than a layout. */
    open fun isComposeScreen(): Boolean = false
}
