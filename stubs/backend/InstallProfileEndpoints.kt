package backend

import java.util.Collections
import java.util.WeakHashMap

/**
 * Profile endpoints of the backend stand-in: each session's names, email and communication
 * language, which the account endpoint answers with; the languages on offer; and deleting the
 * account, refused while the session has a booking under way.
 */
internal fun BackendServer.installProfileEndpoints() {
    val state = profileState

    route("PUT", "v1/users/me") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        val body = call.body(Map::class.java) ?: return@route BackendServer.error(400, "BAD-REQUEST", "No profile given")
        val language = body["communicationLanguage"] as String?
        val email = (body["email"] as String?).orEmpty()
        when {
            email.isNotEmpty() && !EMAIL.matches(email) -> BackendServer.error(400, "INVALID-EMAIL", "Not an email address")
            language != null && language !in state.languages -> BackendServer.error(400, "INVALID-LANGUAGE", "Language not offered")
            else -> {
                val profile = mapOf(
                    "givenName" to body["givenName"], "familyName" to body["familyName"], "email" to email,
                    "communicationLanguage" to language,
                )
                synchronized(state) { state.profiles[token] = profile }
                BackendServer.Reply(200, profile)
            }
        }
    }

    route("GET", "v1/users/me/languages") { BackendServer.Reply(200, state.languages) }

    route("DELETE", "v1/users/me") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        if (synchronized(bookingState) { token in bookingState.currentBookings }) {
            return@route BackendServer.error(409, "PASSENGER_HAS_ACTIVE_BOOKINGS", "A booking is under way")
        }
        synchronized(state) { state.profiles.remove(token) }
        synchronized(userState) { userState.userIds.remove(token) }
        BackendServer.Reply(204)
    }
}

private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")

/** What the profile endpoints keep for one server; guarded by itself. */
internal class ProfileState {
    /** The profile of each session token. */
    val profiles = mutableMapOf<String, Map<String, Any?>>()

    /** The tags of the communication languages on offer. */
    val languages = listOf("en", "de", "fr", "es")
}

private val profileStates = Collections.synchronizedMap(WeakHashMap<BackendServer, ProfileState>())

internal val BackendServer.profileState: ProfileState
    get() = profileStates.getOrPut(this) { ProfileState() }
