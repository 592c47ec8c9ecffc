package selection

/** A row of a single-choice list: its value, its text, whether it is the chosen one, and what a tap on it does. */
data class SelectableItem<T>(
    val data: T,
    val text: String,
    val onClick: (T) -> Unit,
    val selected: Boolean,
)
