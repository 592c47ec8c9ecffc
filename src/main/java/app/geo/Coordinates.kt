package app.geo

/**
 * Makes geo.Coordinates usable under the app.geo package name.
 */
typealias Coordinates = geo.Coordinates
