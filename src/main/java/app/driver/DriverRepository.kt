package app.driver

/** The drivers near the trip, which the vehicle list is handed and doesn't read. */
interface DriverRepository
