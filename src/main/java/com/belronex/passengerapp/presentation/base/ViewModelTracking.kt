package com.belronex.passengerapp.presentation.base

import androidx.lifecycle.ViewModel
import messaging.BannerMessenger

/**
 * [trackEvent] under the name that some screens call it by.
 */
object ViewModelTracking {

    @JvmStatic
    fun track(viewModel: ViewModel, messenger: BannerMessenger, event: Any) = trackEvent(viewModel, messenger, event)
}
