package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * Sentry's envelope endpoint (the manifest's DSN points here), so crash and error reports stay on
 * this machine: each event item of an envelope is kept in [sentryEvents], newest last.
 */
internal fun BackendServer.installSentryEndpoints() {
    route("POST", "api/{projectId}/envelope") { call ->
        // An envelope is a header line, then for each item a header line and a payload line.
        val lines = call.body.split('\n')
        val items = lines.drop(1).chunked(2).filter { it.size == 2 && it[0].isNotBlank() }
        val events = items.filter { (header, _) -> JsonParser.parseString(header).asJsonObject["type"]?.asString == "event" }
            .map { (_, payload) -> JsonParser.parseString(payload).asJsonObject }
        synchronized(sentryEvents) { sentryEvents += events }
        val envelopeHeader = JsonParser.parseString(lines.first()).asJsonObject
        BackendServer.Reply(200, mapOf("id" to envelopeHeader["event_id"]?.asString))
    }
}

/** The events Sentry has reported, in arrival order. */
val sentryEvents = mutableListOf<JsonObject>()
