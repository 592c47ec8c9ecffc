package com.belronex.passengerapp.presentation.base

import androidx.lifecycle.viewModelScope
import messaging.BannerMessenger
import kotlinx.coroutines.launch

/** Sends the banner [message] through [eventDispatcher] from the view model's scope. */
fun BaseViewModel.showBanner(eventDispatcher: BannerMessenger, message: Any) {
    viewModelScope.launch { eventDispatcher.send(message) }
}

/** Sends the banner [message] through [eventDispatcher]. */
suspend fun showBannerSuspend(eventDispatcher: BannerMessenger, message: Any) = eventDispatcher.send(message)
