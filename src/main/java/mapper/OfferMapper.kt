package mapper

import com.belronex.core.data.model.offer.Offer
import fleet.Vehicle

/**
 * Null when the offer names no vehicle type; the index is set by the caller.
 */
fun Offer.toVehicle(): Vehicle? =
    vehicleTypeId?.let {
        Vehicle(
            index = 0,
            vehicleTypeId = it,
            fare = fare,
            etaSeconds = etaSeconds,
        )
    }
