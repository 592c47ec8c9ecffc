package session

import domain.VehicleOption

/** Keeps the vehicle option chosen in this session; null clears it. */
fun interface SessionRepository {
    suspend fun setSelectedVehicleOption(option: VehicleOption?)

    /** Keeps [option] as the offer chosen. */
    suspend fun saveOffer(option: VehicleOption?): ln.DataResultStatus {
        setSelectedVehicleOption(option)
        return ln.DataResultStatus.Success
    }
}
