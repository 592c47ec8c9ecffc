package buttons

/**
 * Label and click action of an always enabled button.
 */
data class ButtonState(
    val text: String,
    val onClick: () -> Unit,
)
