package app.ui.components

/**
 * One option of a choice: [onSelect] receives this option's [value] when it is tapped.
 */
data class SelectableModel<T>(
    val label: String,
    val value: T,
    val isSelected: Boolean,
    val onSelect: (T) -> Unit
)
