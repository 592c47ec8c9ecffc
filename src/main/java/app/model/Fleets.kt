package app.model

/** The same fleets as fleet.Fleets, under the package these callers import. */
typealias Fleets = fleet.Fleets
