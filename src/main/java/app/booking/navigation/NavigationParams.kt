package app.booking.navigation

/** The action a flow was opened for (from its link or extras), as flow view models take it. */
typealias NavigationParams = app.event.Action
