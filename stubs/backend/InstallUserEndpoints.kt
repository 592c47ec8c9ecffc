package backend

import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap

/**
 * Account endpoints of the backend stand-in: each session token has one account, made with a new
 * id and the first communication language on offer the first time it is asked for, with the
 * profile kept for it (InstallProfileEndpoints.kt).
 */
internal fun BackendServer.installUserEndpoints() {
    val state = userState

    route("GET", "v1/users/me") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        val id = synchronized(state) {
            state.userIds.getOrPut(token) {
                // A new account speaks the first language on offer until one is picked, as at sign-up.
                synchronized(profileState) { profileState.profiles.putIfAbsent(token, mapOf("communicationLanguage" to profileState.languages.first())) }
                UUID.randomUUID().toString()
            }
        }
        BackendServer.Reply(200, mapOf("id" to id) + synchronized(profileState) { profileState.profiles[token].orEmpty() })
    }
}

/** What the account endpoints keep for one server; guarded by itself. */
internal class UserState {
    /** The account id of each session token. */
    val userIds = mutableMapOf<String, String>()
}

private val userStates = Collections.synchronizedMap(WeakHashMap<BackendServer, UserState>())

internal val BackendServer.userState: UserState
    get() = userStates.getOrPut(this) { UserState() }
