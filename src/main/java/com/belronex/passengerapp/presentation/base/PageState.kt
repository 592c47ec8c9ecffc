package com.belronex.passengerapp.presentation.base

/**
 * Where a screen's page load stands: shown, loading, or failed.
 */
enum class PageState { SUCCESS, LOADING, ERROR }

/**
 * The page state under the name some view models import.
 */
typealias LoadingState = PageState

/** Shows [state] as the page's state on the screen's first load; later loads keep the page shown. */
fun BaseViewModel.setLoadingState(firstLoad: Boolean, state: PageState) {
    if (firstLoad) setLoadingState(state)
}
