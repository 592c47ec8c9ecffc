package com.belronex.passengerapp.presentation.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import messaging.BannerMessenger

/** Tracks [event] through [messenger]. */
suspend fun trackEvent(messenger: BannerMessenger, event: Any) = messenger.send(event)

/** Tracks [event] through [messenger] off the main thread, for as long as [viewModel] lives. */
fun launchTrackEvent(viewModel: ViewModel, messenger: BannerMessenger, event: Any) {
    viewModel.viewModelScope.launch(Dispatchers.IO) { messenger.send(event) }
}

fun trackEvent(viewModel: ViewModel, messenger: BannerMessenger, event: Any) = launchTrackEvent(viewModel, messenger, event)

/** The view models' events, tracked through a messenger for as long as the view model lives. */
object ViewModelEvents {
    fun emit(viewModel: ViewModel, messenger: BannerMessenger, event: Any) = launchTrackEvent(viewModel, messenger, event)
}

/** Tracks the analytics [event] through [messenger], for as long as this view model lives. */
fun ViewModel.trackAnalyticsEvent(messenger: BannerMessenger, event: Any) = launchTrackEvent(this, messenger, event)

/** Tracks that this view model showed an error ([event]) through [messenger]. */
fun ViewModel.emitScopedError(messenger: BannerMessenger, event: Any) = launchTrackEvent(this, messenger, event)

/** Publishes the analytics [event] through [messenger], for as long as this view model lives. */
fun ViewModel.publish(messenger: BannerMessenger, event: Any) = launchTrackEvent(this, messenger, event)
/** Tracks that this view model showed the banner [event] through [messenger]. */
fun ViewModel.showError(messenger: BannerMessenger, event: Any) = launchTrackEvent(this, messenger, event)
