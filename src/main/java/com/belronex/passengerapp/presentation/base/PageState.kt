package com.belronex.passengerapp.presentation.base

/**
 * Where a screen's page load stands: shown, loading, or failed.
 */
enum class PageState { SUCCESS, LOADING, ERROR }

/**
 * The page state under the name some view models import.
 */
typealias LoadingState = PageState
