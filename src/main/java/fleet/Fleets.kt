package fleet

/**
 * The fleets offering a ride for one route.
 */
data class Fleets(val fleets: List<Fleet>)
