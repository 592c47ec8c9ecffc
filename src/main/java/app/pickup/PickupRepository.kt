package app.pickup

/** The trip's pickup, which the vehicle list is handed and doesn't read. */
interface PickupRepository
