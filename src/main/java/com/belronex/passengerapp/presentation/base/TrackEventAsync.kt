package com.belronex.passengerapp.presentation.base

import androidx.lifecycle.ViewModel
import messaging.BannerMessenger

/** Tracks [event] through [messenger] off the main thread, for as long as this view model lives. */
fun ViewModel.trackEventAsync(messenger: BannerMessenger, event: Any) = launchTrackEvent(this, messenger, event)
