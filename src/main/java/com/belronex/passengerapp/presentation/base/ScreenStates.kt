package com.belronex.passengerapp.presentation.base

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import messaging.BannerMessenger

/** What a screen is doing, as its messages tell it. */
enum class ViewState { LOADING }

/** What went wrong, as a screen's messages tell it. */
enum class ErrorState { GENERIC }

/** Asks, through [refresher], for [target] to be loaded again. */
fun loadProfile(viewModel: BaseViewModel, refresher: BannerMessenger, target: Any) {
    viewModel.viewModelScope.launch { refresher.send(target) }
}
