package app.state

/** The vehicle option chosen for the trip (the offer's), under the name the vehicle list imports. */
typealias StateRepository = vehicle.VehicleRepository
