package button

/** A button's title, whether it can be pressed and what it does. */
data class ActionButtonState(
    val title: String,
    val isActionEnabled: Boolean = true,
    val onAction: () -> Unit,
)
