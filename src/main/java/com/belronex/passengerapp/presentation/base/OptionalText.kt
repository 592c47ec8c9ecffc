package com.belronex.passengerapp.presentation.base

/**
 * A value for a text slot of a screen, with whether the slot shows it (shown unless told otherwise).
 */
data class OptionalText<T>(val value: T, val isVisible: Boolean = true)
