package cells

/** A detail row: a small title over its value. */
data class CellModel(val title: String, val value: String?)
