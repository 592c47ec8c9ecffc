package com.belronex.passengerapp.presentation.base

import messaging.BannerMessenger

/** Sends [event] through [messenger] (analytics). */
suspend fun sendEvent(messenger: BannerMessenger, event: Any) = messenger.send(event)
