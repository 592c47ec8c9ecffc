package kr

/**
 * One row of the tip options: its label ([title]), the amount shown ([text]), whether it is the
 * chosen one, and what a tap on it does (nothing while not [enabled]).
 */
data class TipOptionItem(
    val title: String?,
    val text: String,
    val isSelected: Boolean,
    val enabled: Boolean = true,
    val onClick: (() -> Unit)? = null,
)
