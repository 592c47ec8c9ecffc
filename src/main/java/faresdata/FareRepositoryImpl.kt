/*
 * Prices a fare by fetching the standard offers for the request's route and picking the vehicle
 * option whose id matches. The result is a fixed fare.
 */
package faresdata

import app.validation.ValidationError
import com.belronex.core.data.model.fare.FetchFareRequestBody
import datasource.OfferDataSource
import fare.DomainFare
import fare.FareType
import fares.FareRepository
import fleet.DomainOfferType
import results.DataResult

/** The fare of the vehicle type as the backend's offers for the route price it (without payment method or coupons). */
class FareRepositoryImpl(private val offers: OfferDataSource) : FareRepository {
    override suspend fun fetchFare(requestBody: FetchFareRequestBody, last4CardDigits: String?, paymentMethod: String?, coupons: List<String>?): DataResult<DomainFare> {
        // Uses the device's language; three arguments are passed as empty strings.
        val fleets = offers.fetchFleets(DomainOfferType.STANDARD, requestBody.pickup, requestBody.destination, "", "", "", java.util.Locale.getDefault().language)
        // Options from all fleets are flattened and the first matching id wins; a failed fetch, no
        // match or a null fare returns the Error below.
        val price = (fleets as? DataResult.Success)?.value?.fleets?.flatMap { it.vehicleOptions }?.firstOrNull { it.id == requestBody.vehicleTypeId }?.fare
            ?: return DataResult.Error(ValidationError("No fare for ${requestBody.vehicleTypeId}"))
        // The single price fills both of the first two fields.
        return DataResult.Success(DomainFare(price, price, null, null, FareType.FIXED))
    }
}
