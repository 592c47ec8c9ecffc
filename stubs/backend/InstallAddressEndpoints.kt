package backend

import java.util.Collections
import java.util.WeakHashMap

/**
 * Address endpoints of the backend stand-in: the address nearest a point (the reverse lookup of the
 * device's position), a search of its address list by text and one address by its id.
 */
internal fun BackendServer.installAddressEndpoints() {
    val state = addressState

    route("GET", "v1/addresses/nearest") { call ->
        call.token ?: return@route BackendServer.unauthorized()
        val at = point(call.query["latitude"], call.query["longitude"])
            ?: return@route BackendServer.error(400, "COORDINATES-INVALID", "A latitude and longitude are needed")
        synchronized(state) { state.addresses.toList() }.minByOrNull { pathDistance(listOf(at, it.latitude to it.longitude)) }
            ?.let { BackendServer.Reply(200, it.json()) }
            ?: BackendServer.error(404, "ADDRESS-NOT-FOUND", "No address is known")
    }

    route("GET", "v1/addresses/search") { call ->
        call.token ?: return@route BackendServer.unauthorized()
        val text = call.query["query"].orEmpty().trim()
        val found = if (text.isEmpty()) emptyList()
        else synchronized(state) { state.addresses.toList() }.filter { it.description.contains(text, ignoreCase = true) }
        BackendServer.Reply(200, found.map { it.json() })
    }

    route("GET", "v1/addresses/{id}") { call ->
        call.token ?: return@route BackendServer.unauthorized()
        synchronized(state) { state.addresses.firstOrNull { it.id == call.pathParams["id"] } }?.let { BackendServer.Reply(200, it.json()) }
            ?: BackendServer.error(404, "ADDRESS-NOT-FOUND", "No address has this id")
    }
}

internal data class KnownAddress(val id: String, val description: String, val latitude: Double, val longitude: Double) {
    fun json() = mapOf("id" to id, "description" to description, "coordinates" to mapOf("latitude" to latitude, "longitude" to longitude))
}

/** The addresses this server knows; lock it while reading or changing it. */
internal class AddressState {
    val addresses = mutableListOf(
        KnownAddress("a1", "10 Downing Street, London", 51.5034, -0.1276),
        KnownAddress("a2", "221B Baker Street, London", 51.5238, -0.1586),
        KnownAddress("a3", "Tower Bridge Road, London", 51.5055, -0.0754),
        KnownAddress("a4", "Heathrow Terminal 5, London", 51.4700, -0.4543),
        KnownAddress("a5", "King's Cross Station, London", 51.5308, -0.1238),
        KnownAddress("a6", "Brighton Pier, Brighton", 50.8169, -0.1367),
    )
}

private val addressStates = Collections.synchronizedMap(WeakHashMap<BackendServer, AddressState>())

internal val BackendServer.addressState: AddressState
    get() = addressStates.getOrPut(this) { AddressState() }
