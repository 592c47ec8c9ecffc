package buttons

/**
 * Label and click action of a button, and whether it is enabled (by default it is).
 */
data class ButtonState(
    val text: String,
    val onClick: () -> Unit,
    val enabled: Boolean = true,
)
