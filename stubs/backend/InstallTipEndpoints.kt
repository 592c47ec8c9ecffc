package backend

import java.util.Collections
import java.util.WeakHashMap

/**
 * Default tip endpoints of the backend stand-in: per session token, the tip amounts offered as
 * presets and the passenger's default tip, a preset or a custom amount of at least [MIN_TIP].
 */
internal fun BackendServer.installTipEndpoints() {
    val state = tipState

    route("GET", "v1/passenger/tip-settings") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        synchronized(state) { BackendServer.Reply(200, TipSettingsRecord(PRESETS, state.defaults[token])) }
    }

    route("PUT", "v1/passenger/tip-settings/default") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        val tip = call.body(DefaultTipRecord::class.java)
            ?: return@route BackendServer.error(400, "BODY-MISSING", "amount is required")
        when {
            !tip.custom && tip.amount !in PRESETS -> BackendServer.error(400, "TIP-NOT-OFFERED", "${tip.amount} is not a preset")
            tip.amount < MIN_TIP -> BackendServer.error(400, "TIP-TOO-LOW", "A tip is at least $MIN_TIP")
            else -> {
                synchronized(state) { state.defaults[token] = tip }
                BackendServer.Reply(200, tip)
            }
        }
    }
}

/** The amounts offered, as the app offers them after a trip paid in money. */
private val PRESETS = listOf(1.0, 3.0, 5.0, 10.0)

private const val MIN_TIP = 1.0

internal class DefaultTipRecord(val amount: Double, val custom: Boolean)

private class TipSettingsRecord(val presets: List<Double>, val defaultTip: DefaultTipRecord?)

/** What the tip endpoints keep for one server; guarded by itself. */
internal class TipState {
    /** The default tip of each session token that set one. */
    val defaults = mutableMapOf<String, DefaultTipRecord>()
}

private val tipStates = Collections.synchronizedMap(WeakHashMap<BackendServer, TipState>())

internal val BackendServer.tipState: TipState
    get() = tipStates.getOrPut(this) { TipState() }
