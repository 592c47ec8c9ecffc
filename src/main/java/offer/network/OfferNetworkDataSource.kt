/*
 * Calls the route and offer endpoints through an ApiHolder and turns each NetworkResult into a
 * DataResult for the OfferDataSource contract. Each fetch builds its request from domain
 * coordinates and runs it inside safeCall. It then branches three ways: a success with a body is
 * mapped to domain types, a null body or any other result kind becomes a ValidationError with a
 * fixed message, and a NetworkResult.Error has its exception converted with toValidationError.
 * fetchFleets also drops offers without a fleet id, numbers the rest and groups them into one
 * Fleet per id.
 */
package offer.network

import app.route.model.DomainRoutePath
import com.belronex.core.data.model.offer.FleetType
import com.belronex.core.data.model.offer.OfferType
import com.belronex.core.data.model.routePath.RoutePathRequestBody
import com.belronex.core.data.model.routePath.toDomainRoutePath
import com.belronex.core.data.model.routePath.toRouteCoordinates
import datasource.OfferDataSource
import errors.toValidationError
import fleet.DomainOfferType
import fleet.Fleet
import fleet.FleetKind
import fleet.Fleets
import geo.Coordinates
import mapper.toVehicle
import networking.ApiHolder
import networking.NetworkResult
import results.DataResult
import validation.ValidationError

/**
 * Keeps no state besides the ApiHolder, whose api is reached only inside each safeCall block.
 */
internal class OfferNetworkDataSource(
    private val apiService: ApiHolder<RouteOfferApi>
) : OfferDataSource {

    /**
     * Stops are optional: a null list stays null in the request body instead of becoming an empty
     * list.
     */
    override suspend fun fetchRoutePath(
        origin: Coordinates,
        destination: Coordinates,
        stops: List<Coordinates>?
    ): DataResult<DomainRoutePath> {
        // safeCall wraps the suspended request so its outcome arrives as a NetworkResult for the
        // when below to inspect.
        val result = apiService.safeCall {
            apiService.api.postRoutePath(
                requestBody = RoutePathRequestBody(
                    origin = origin.toRouteCoordinates(),
                    destination = destination.toRouteCoordinates(),
                    stops = stops?.map { it.toRouteCoordinates() }
                )
            )
        }

        return when(result) {
            is NetworkResult.Success -> {
                val responseData = result.value
                // A success without a body is reported as an error, not as an empty route.
                if (responseData == null) {
                    DataResult.Error(
                        ValidationError("network response error - invalid null response body")
                    )
                } else {
                    DataResult.Success(
                        responseData.toDomainRoutePath()
                    )
                }
            }

            is NetworkResult.Error -> {
                // The request's exception is turned into a ValidationError, so callers only ever
                // see DataResult.Error for failures.
                DataResult.Error(
                    result.exception.toValidationError()
                )
            }

            else -> {
                // Any NetworkResult kind other than Success or Error lands here with a fixed
                // message.
                DataResult.Error(
                    ValidationError("network error - unable to fetch route path")
                )
            }
        }
    }

    /**
     * The result holds the offers with a fleet id, grouped by that id into Fleet entries.
     */
    override suspend fun fetchFleets(
        domainOfferType: DomainOfferType,
        pickup: Coordinates,
        destination: Coordinates,
        businessAccountId: String,
        pickupDispatchAddressId: String,
        destinationDispatchAddressId: String,
        lang: String
    ): DataResult<Fleets> {
        val result = apiService.safeCall {
            apiService.api.getOffersEta(
                offerType = when (domainOfferType) {
                    DomainOfferType.STANDARD -> OfferType.standard
                    DomainOfferType.DELIVERY -> OfferType.delivery
                },
                pickupLatitude = pickup.latitude,
                pickupLongitude = pickup.longitude,
                destinationLatitude = destination.latitude,
                destinationLongitude = destination.longitude,
                businessAccountId = businessAccountId,
                pickupDispatchAddressId = pickupDispatchAddressId,
                destinationDispatchAddressId = destinationDispatchAddressId,
                lang = lang
            )
        }

        return when (result) {
            is NetworkResult.Success -> {
                val responseData = result.value
                if (responseData == null) {
                    DataResult.Error(
                        ValidationError("network response error - invalid null response body")
                    )
                } else {
                    // Each vehicle carries its position among the offers that have a fleet
                    val mappedOffers = responseData.offers
                        ?.filter { !it.fleetId.isNullOrBlank() }
                        ?.mapIndexed { index, offer -> offer to offer.toVehicle()!!.copy(index = index) }

                    // A null offers list gives a Fleets with an empty list. groupBy keeps fleets
                    // in the order their first offer appears, and vehicles in offer order. For
                    // example, filtered offers A(f1), C(f2), D(f1) get indices 0, 1, 2 and yield
                    // f1 with A0 and D2, then f2 with C1.
                    DataResult.Success(
                        Fleets(
                            fleets = mappedOffers?.groupBy { it.first.fleetId }?.map { (_, vFleets) ->
                                val offer = vFleets.first().first
                                Fleet(
                                    offer.fleetId ?: "",
                                    offer.properties?.companyName ?: "",
                                    vFleets.map { it.second },
                                    when (offer.fleetType) {
                                        // A missing fleetType leaves the fleet kind null instead
                                        // of defaulting to standard.
                                        FleetType.standard -> FleetKind.STANDARD
                                        FleetType.partner -> FleetKind.PARTNER
                                        null -> null
                                    }
                                )
                            } ?: emptyList()
                        )
                    )
                }
            }

            is NetworkResult.Error -> {
                DataResult.Error(
                    result.exception.toValidationError()
                )
            }

            else -> {
                DataResult.Error(
                    ValidationError("network error - unable to fetch fleets")
                )
            }
        }
    }
}
