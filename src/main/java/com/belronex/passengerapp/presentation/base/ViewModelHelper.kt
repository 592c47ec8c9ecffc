package com.belronex.passengerapp.presentation.base

import androidx.lifecycle.ViewModel
import messaging.BannerMessenger

/** Posts a view model's events through a messenger. */
object ViewModelHelper {
    fun dispatch(viewModel: ViewModel, messenger: BannerMessenger, event: Any) = launchTrackEvent(viewModel, messenger, event)
}
