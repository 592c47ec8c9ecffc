package com.belronex.passengerapp.presentation.base

/** A screen fragment that says whether its view model is kept when the screen goes. */
abstract class BaseScreenFragment<T : BaseViewModel>(viewModelClass: Class<T>) : BaseFragment<T>(viewModelClass) {
    open fun shouldKeepViewModel(): Boolean = false
}
