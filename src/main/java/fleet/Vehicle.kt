package fleet

/**
 * One vehicle type offered by a fleet; [index] is its position among all offers.
 */
data class Vehicle(
    val index: Int,
    val vehicleTypeId: String,
    val fare: Double?,
    val etaSeconds: Int?,
)
