package app.model

/** The same fleet as fleet.Fleet, under the package these callers import. */
typealias Fleet = fleet.Fleet
