package vehicle

import domain.VehicleOption
import result.DataResult

/** The vehicle option chosen for the trip; [id] is the one chosen last, null for none yet. */
fun interface VehicleRepository {
    suspend fun getVehicleOption(id: String?): DataResult<VehicleOption>
}
