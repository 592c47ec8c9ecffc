package models

/**
 * What a button shows and does; a disabled button ignores clicks.
 */
data class ActionButtonModel(
    val title: String,
    val enabled: Boolean = true,
    val onClick: () -> Unit,
)
