package backend

import java.util.Collections
import java.util.WeakHashMap

/**
 * Device registration endpoint of the backend stand-in: per session token, the device that push
 * messages for the session go to (its push token, and its installation id when sent); a new
 * registration replaces the old one, and one without a push token is refused.
 */
internal fun BackendServer.installDeviceEndpoints() {
    val state = deviceState

    route("PUT", "v1/users/me/device") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        val device = call.body(DeviceRecord::class.java)
        if (device?.deviceToken.isNullOrBlank()) return@route BackendServer.error(400, "DEVICE-TOKEN-MISSING", "deviceToken is required")
        synchronized(state) { state.devices[token] = device!! }
        BackendServer.Reply(200, device)
    }
}

internal class DeviceRecord(val installationId: String?, val deviceToken: String?)

/** What the device endpoint keeps for one server; guarded by itself. */
internal class DeviceState {
    /** By session token, the device registered last. */
    val devices = mutableMapOf<String, DeviceRecord>()
}

private val deviceStates = Collections.synchronizedMap(WeakHashMap<BackendServer, DeviceState>())

internal val BackendServer.deviceState: DeviceState
    get() = deviceStates.getOrPut(this) { DeviceState() }
