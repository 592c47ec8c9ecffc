/*
 * Exposes, for the share-live-location screen, an injected live-location repository,
 * share-location settings and a mutable screen state, with Hilt supplying both dependencies.
 */
package com.belronex.passengerapp.presentation.screens.menuMainActivity.shareLiveLocation

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import livelocation.LiveLocationRepository
import livelocation.LiveLocationRepositoryImpl
import settings.ShareLocationSettings
import settings.ShareLocationSettingsImpl
import app.sharelocation.ShareLiveLocationScreenState

@HiltViewModel
class ShareLiveLocationScreenViewModel @Inject constructor(
    liveLocationRepository: LiveLocationRepositoryImpl,
    shareLocationSettings: ShareLocationSettingsImpl,
) : ViewModel() {

    /**
     * The injected implementations are stored under their interface types, so callers only see
     * LiveLocationRepository and ShareLocationSettings members.
     */
    val liveLocationUseCase: LiveLocationRepository = liveLocationRepository

    val shareSettings: ShareLocationSettings = shareLocationSettings

    /**
     * Starts from the not-yet-sharing labels until something updates it.
     */
    val locationState: MutableStateFlow<ShareLiveLocationScreenState> = MutableStateFlow(ShareLiveLocationScreenState())
}
