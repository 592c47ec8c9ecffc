package fleet

/**
 * One fleet with the vehicle types it offers; [kind] is null when the backend does not say.
 */
data class Fleet(
    val id: String,
    val companyName: String,
    val vehicleOptions: List<Vehicle>,
    val kind: FleetKind?,
)
