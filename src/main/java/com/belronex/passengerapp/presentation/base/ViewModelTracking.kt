package com.belronex.passengerapp.presentation.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import settings.ShareLocationSettings

/**
 * Tracks a screen's events for as long as its view model lives.
 */
object ViewModelTracking {

    /** Sends [event] to [tracker] off the main thread. */
    @JvmStatic
    fun track(viewModel: ViewModel, tracker: ShareLocationSettings, event: Any) {
        viewModel.viewModelScope.launch(Dispatchers.IO) { tracker.send(event) }
    }
}
