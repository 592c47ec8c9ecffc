package app.toolbar

/**
 * The text action at the end of the title bar, for example Save; a disabled action shows but does
 * not react.
 */
data class ToolbarAction(
    val text: String,
    val onClick: () -> Unit,
    val isEnabled: Boolean = true,
)
