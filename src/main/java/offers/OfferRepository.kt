package offers

import domain.VehicleOption
import fare.DomainFare

/** The fare of a vehicle option for the trip's route; null when it can't be had. */
fun interface OfferRepository {
    suspend fun getFare(option: VehicleOption): DomainFare?
}
