package app.ui.icons

/** The title bar's navigation icon (its drawable and what a tap does), under the name the screens import. */
typealias CardIcon = app.toolbar.NavigationButton
