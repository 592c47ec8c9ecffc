package fleet

/**
 * One vehicle type offered by a fleet; [index] is its position among all offers. The offer screen
 * names it an option ([id], [eta]); what the offers don't say keeps its default.
 */
data class Vehicle(
    val index: Int,
    val vehicleTypeId: String,
    val fare: Double?,
    val etaSeconds: Int?,
    val name: String? = null,
    val description: String? = null,
    val capacity: Int = 0,
    val vehicleType: model.VehicleType? = null,
    val isFixedPrice: Boolean = false,
) {
    val id: String get() = vehicleTypeId
    val eta: Int? get() = etaSeconds
}
