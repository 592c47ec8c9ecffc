package com.belronex.passengerapp.presentation.base

import androidx.lifecycle.ViewModel
import messaging.BannerMessenger

/** Sends [event] through [messenger] (analytics). */
suspend fun sendEvent(messenger: BannerMessenger, event: Any) = messenger.send(event)

/** Sends [event] through [messenger] for as long as [viewModel] lives. */
fun sendEvent(viewModel: ViewModel, messenger: BannerMessenger, event: Any) = launchTrackEvent(viewModel, messenger, event)
