package listitems

/** One row of a list to pick from: its item, text, what a tap calls and whether it is picked. */
data class LanguageListItem<T>(val item: T, val text: String?, val onClick: (T) -> Unit, val isSelected: Boolean)

/** A row's text. */
data class TextModel(val text: String?)
