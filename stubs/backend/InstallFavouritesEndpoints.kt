package backend

import java.util.UUID

/**
 * Endpoints of the backend stand-in that manage a passenger's favourites, kept in the pickup
 * state's store (the one the pickup sheet lists): add, rename or move, delete. A home or work
 * favourite replaces the passenger's earlier one of that type. Also a small address search over
 * the places this stand-in knows, for the favourites' address screens.
 */
internal fun BackendServer.installFavouritesEndpoints() {
    val state = pickupState

    route("POST", "v1/favourites") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        val body = call.body(FavouriteBody::class.java)
        val name = body?.personalName?.trim().orEmpty()
        val address = body?.description?.trim().orEmpty()
        val type = body?.type?.uppercase()
        if (address.isEmpty() || type !in listOf("HOME", "WORK", "CUSTOM") || (type == "CUSTOM" && name.isEmpty())) {
            return@route BackendServer.error(400, "FAVORITE-ADDRESS-SERVICE-01", "A favourite needs a type, an address and, if custom, a name")
        }
        val record = FavouriteRecord(UUID.randomUUID().toString(), name, address, type!!)
        synchronized(state) {
            val list = state.favourites.getOrPut(token) { mutableListOf() }
            if (type != "CUSTOM") list.removeAll { it.type == type }
            list += record
        }
        BackendServer.Reply(201, mapOf("id" to record.id))
    }

    route("PUT", "v1/favourites/{id}") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        val body = call.body(FavouriteBody::class.java)
        synchronized(state) {
            val list = state.favourites[token].orEmpty().toMutableList()
            val index = list.indexOfFirst { it.id == call.pathParams["id"] }
            if (index < 0) return@route BackendServer.error(404, "FAVORITE-ADDRESS-SERVICE-04", "No such favourite")
            val old = list[index]
            val name = body?.personalName?.trim() ?: old.name
            if (old.type == "CUSTOM" && name.isEmpty()) {
                return@route BackendServer.error(400, "FAVORITE-ADDRESS-SERVICE-01", "A custom favourite needs a name")
            }
            state.favourites[token]!![index] = old.copy(name = name, address = body?.description?.trim()?.ifEmpty { null } ?: old.address)
        }
        BackendServer.Reply(204)
    }

    route("DELETE", "v1/favourites/{id}") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        val removed = synchronized(state) { state.favourites[token]?.removeAll { it.id == call.pathParams["id"] } == true }
        if (removed) BackendServer.Reply(204) else BackendServer.error(404, "FAVORITE-ADDRESS-SERVICE-04", "No such favourite")
    }

    route("GET", "v1/addresses") { call ->
        call.token ?: return@route BackendServer.unauthorized()
        val search = call.query["search"].orEmpty().trim()
        val found = if (search.isEmpty()) emptyList() else PLACES.filter { it.first.contains(search, ignoreCase = true) }
        BackendServer.Reply(200, found.map { (description, at) ->
            mapOf("id" to description.hashCode().toString(), "description" to description,
                "coordinates" to mapOf("latitude" to at.first, "longitude" to at.second))
        })
    }
}

/** What the app sends to save a favourite. */
internal class FavouriteBody(val personalName: String?, val type: String?, val description: String?)

/** The places the address search knows: a stand-in for a geocoder's index. */
private val PLACES = listOf(
    "1 Station Road, Leeds" to (53.7946 to -1.5476),
    "25 Park Lane, Leeds" to (53.7990 to -1.5580),
    "10 Market Street, Leeds" to (53.7965 to -1.5425),
    "3 Harbour View, Hull" to (53.7394 to -0.3309),
    "88 Castle Street, York" to (53.9558 to -1.0806),
    "12 Mill Lane, York" to (53.9520 to -1.0760),
)
