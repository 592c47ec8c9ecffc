/*
 * Re-exports geo.Coordinates under the model package's name for its importers.
 */
package model

typealias Coordinates = geo.Coordinates
