package trip

/** The trip being set up. */
interface TripRepository
