package fares

import com.belronex.core.data.model.fare.FetchFareRequestBody
import fare.DomainFare
import results.DataResult

/** The fare estimate of a trip, for the card, payment method and coupons it is paid with. */
interface FareRepository {
    suspend fun fetchFare(requestBody: FetchFareRequestBody, last4CardDigits: String?, paymentMethod: String?, coupons: List<String>?): DataResult<DomainFare>
}
