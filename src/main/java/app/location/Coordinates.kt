package app.location

/**
 * Makes geo.Coordinates usable under the app.location package name.
 */
typealias Coordinates = geo.Coordinates
