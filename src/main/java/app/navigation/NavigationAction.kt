package app.navigation

/** A step of a flow that is not a screen of its own. */
enum class NavigationAction { BACK }
