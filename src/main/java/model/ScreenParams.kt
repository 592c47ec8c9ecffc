package model

/** What a cancellation sheet is loaded for: its booking. */
data class ScreenParams(val bookingId: String?)
