/*
 * Declares two suspending backend lookups for a trip. The first gets the path a route takes
 * through its pickup, stops and destination, and the second gets the fleets offering that trip for
 * an offer type.
 */
package datasource

import app.route.model.DomainRoutePath
import fleet.DomainOfferType
import fleet.Fleets
import geo.Coordinates
import results.DataResult

/**
 * Route paths and fleet offers from the backend; failures come back as [DataResult.Error].
 */
interface OfferDataSource {

    /**
     * stops is nullable, so a trip without intermediate points may pass null rather than an empty
     * list.
     */
    suspend fun fetchRoutePath(
        origin: Coordinates,
        destination: Coordinates,
        stops: List<Coordinates>?
    ): DataResult<DomainRoutePath>

    /**
     * Besides the offer type and both ends, this takes the account id, the dispatch address id of
     * each end, and lang, all as plain strings.
     */
    suspend fun fetchFleets(
        domainOfferType: DomainOfferType,
        pickup: Coordinates,
        destination: Coordinates,
        businessAccountId: String,
        pickupDispatchAddressId: String,
        destinationDispatchAddressId: String,
        lang: String
    ): DataResult<Fleets>
}
