package app.marker

/** A kind of the booking's map markers. */
enum class MarkerType { DESTINATION }
