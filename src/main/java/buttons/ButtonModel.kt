package buttons

/** A button's label, whether it can be pressed, and what a press does. */
data class ButtonModel(val text: String, val isEnabled: Boolean, val onClick: () -> Unit)
