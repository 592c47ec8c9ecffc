package com.belronex.passengerapp.presentation.base

import messaging.BannerMessenger

/** Sends [event] through this messenger. */
suspend fun BannerMessenger.emit(event: Any) = send(event)
