package toolbar

/** The title bar's buttons under the names the notes screen builds them by. */
typealias CardIcon = app.toolbar.NavigationButton

typealias ActionButton = app.toolbar.ToolbarAction
