package placebooking

/**
 * Hosts the trip flow; callers reach its routes through [routing.TripRouter].
 */
interface TripHost
