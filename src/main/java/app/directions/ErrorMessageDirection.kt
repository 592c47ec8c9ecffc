package app.directions

/** The route to the error message of an address search that failed, told to the screen's navigator. */
object ErrorMessageDirection
