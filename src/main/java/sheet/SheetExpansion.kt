package sheet

/** How far a sheet is pulled up: wrapped round its content, or expanded to full height. */
enum class SheetExpansion { WRAP, EXPANDED }
