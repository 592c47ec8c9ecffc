package app.ui.components

/**
 * One line of a booking's details: a label and its value.
 */
data class DetailListItem(val label: String, val value: String)
