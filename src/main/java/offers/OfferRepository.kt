package offers

import domain.VehicleOption
import fare.DomainFare
import result.DataResult
import app.validation.ValidationError

/** The fare of a vehicle option for the trip's route; null when it can't be had. */
fun interface OfferRepository {
    suspend fun getFare(option: VehicleOption): DomainFare?

    /** The same fare as a result, as the fare job asks for it; the offers price the option without coupons. */
    suspend fun getFare(fleet: VehicleOption, @Suppress("UNUSED_PARAMETER") coupons: List<String>?): DataResult<DomainFare> =
        getFare(fleet)?.let { DataResult.Success(it) } ?: DataResult.Error(ValidationError("No fare for ${fleet.id}"))
}
