package lr

/** A title bar's action button: its label, click and whether it is enabled. */
typealias ActionButton = app.toolbar.ToolbarAction
