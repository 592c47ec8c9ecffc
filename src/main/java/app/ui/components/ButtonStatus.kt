package app.ui.components

/** Whether a button takes taps. */
enum class ButtonStatus { ENABLED, DISABLED }
