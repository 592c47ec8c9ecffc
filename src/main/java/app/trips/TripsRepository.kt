package app.trips

/** The trip being booked, under the name the vehicle list imports. */
typealias TripsRepository = trip.TripRepository
