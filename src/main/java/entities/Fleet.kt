package entities

/** The offer's vehicle option ([domain.VehicleOption]) under the name that the fare job prices. */
typealias Fleet = domain.VehicleOption
