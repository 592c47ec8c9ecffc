package app.ui.components

/**
 * A tappable text label; a disabled one ignores clicks.
 */
data class ActionableTextModel(
    val text: String,
    val onClick: () -> Unit,
    val isEnabled: Boolean = true
)
