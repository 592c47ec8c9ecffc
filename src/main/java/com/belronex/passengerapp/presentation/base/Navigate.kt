package com.belronex.passengerapp.presentation.base

import androidx.lifecycle.ViewModel
import messaging.BannerMessenger

/** Tells [navigator] that the screen of [viewModel] goes to [route]. */
fun navigate(viewModel: ViewModel, navigator: BannerMessenger, route: Any) = launchTrackEvent(viewModel, navigator, route)

@JvmName("navigateFrom")
fun ViewModel.navigate(navigator: BannerMessenger, route: Any) = navigate(this, navigator, route)
