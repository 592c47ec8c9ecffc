package com.belronex.passengerapp.presentation.base

import app.onboarding.paymentmethod.BannerMessenger
import app.onboarding.paymentmethod.ErrorsUiConfig
import app.onboarding.paymentmethod.StringResolver

/**
 * Shows [config]'s message through [messenger], or clears the banner when it has none.
 */
fun showError(viewModel: BaseViewModel, messenger: BannerMessenger, config: ErrorsUiConfig) =
    messenger.show(config.messageRes?.let { StringResolver.getString(viewModel, it) })
