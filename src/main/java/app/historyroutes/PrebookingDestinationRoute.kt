package app.historyroutes

/** The prebooking edit's destination, which its search goes back to. */
object PrebookingDestinationRoute
