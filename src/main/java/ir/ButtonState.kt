package ir

/** Label, enabled state and click action of a button. */
data class ButtonState(val text: String, val enabled: Boolean, val onClick: () -> Unit)
