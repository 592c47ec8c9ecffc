package com.belronex.passengerapp.presentation.base

import messaging.BannerMessenger

/** Sends [event] through this messenger. */
suspend fun BannerMessenger.emit(event: Any) = send(event)

/** Records [event] through this tracker. */
fun app.onboarding.paymentmethod.AnalyticsTracker.track(event: Any) = track(event.toString(), null)
