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

/** The title bar's action under the name the address step gives it. */
typealias ToolbarActionState = ToolbarAction
