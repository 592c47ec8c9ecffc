package fleet

/** The vehicle types of one fleet. */
data class VehicleListResponse(val vehicles: List<Vehicle>)
