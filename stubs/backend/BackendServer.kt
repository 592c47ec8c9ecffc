/*
 * Stand-in for the app's backend, which can't be had: a small HTTP server on this machine that
 * keeps its state in memory and answers the endpoints that the app's Retrofit APIs call, doing the
 * work for each (see the Install*Endpoints files). Tests and the README's start command run it in
 * their JVM on the port of the app's base URL setting (R.string.backend_base_url).
 */
package backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.zip.GZIPInputStream

class BackendServer(port: Int = DEFAULT_PORT) {

    /** One request: its path parameters, query, body and the session token it carries. */
    class Call(val pathParams: Map<String, String>, val query: Map<String, String>, val body: String, val token: String?) {
        fun <T> body(type: Class<T>): T? = runCatching { gson.fromJson(body, type) }.getOrNull()
    }

    /** What the server answers: a status and a body written as JSON. */
    class Reply(val status: Int, val body: Any? = null)

    private class Route(val method: String, val segments: List<String>, val handler: (Call) -> Reply)

    private val server = HttpServer.create(InetSocketAddress("localhost", port), 0)
    private val routes = mutableListOf<Route>()

    /** Where the server answers, as the app's base URL names it. */
    val baseUrl = "http://localhost:$port/"

    init {
        installPaymentEndpoints()
        installOfferEndpoints()
        installPlaceBookingEndpoints()
        installSentryEndpoints()
        installBookingEndpoints()
        installUserEndpoints()
        installLiveLocationEndpoints()
        installPickupEndpoints()
        installTipEndpoints()
        installRatingEndpoints()
        installMainScreenEndpoints()
        installHistoryEndpoints()
        installDeviceEndpoints()
        installFavouritesEndpoints()
        installProfileEndpoints()
        installAddressEndpoints()
        installPairingEndpoints()
        installDeliveryEndpoints()
        installCouponEndpoints()
        installRideTrackingEndpoints()
        installCancellationEndpoints()
        installPaymentAuthorizationEndpoints()
        installBookingPaymentMethodEndpoints()
        installPrebookingEndpoints()
        installHistoryEditEndpoints()
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
    }

    /** Adds an endpoint; `{name}` segments of [path] become path parameters. */
    fun route(method: String, path: String, handler: (Call) -> Reply) {
        routes += Route(method, path.trim('/').split('/'), handler)
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val segments = exchange.requestURI.path.trim('/').split('/')
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
            val (name, value) = it.split('=', limit = 2)
            URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val raw = exchange.requestBody.readBytes()
        val gzipped = exchange.requestHeaders.getFirst("Content-Encoding") == "gzip"
        val body = (if (gzipped) GZIPInputStream(raw.inputStream()).readBytes() else raw).decodeToString()
        val reply = routes.firstOrNull { it.method == exchange.requestMethod && matches(it.segments, segments) }
            ?.let { route ->
                val pathParams = route.segments.zip(segments).filter { it.first.startsWith("{") }
                    .associate { it.first.trim('{', '}') to URLDecoder.decode(it.second, "UTF-8") }
                route.handler(Call(pathParams, query, body, token))
            }
            ?: error(404, "NOT-FOUND", "No endpoint ${exchange.requestMethod} ${exchange.requestURI.path}")
        val bytes = reply.body?.let { gson.toJson(it).toByteArray() }
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(reply.status, bytes?.size?.toLong() ?: -1)
        bytes?.let { exchange.responseBody.write(it) }
    }

    private fun matches(pattern: List<String>, segments: List<String>) =
        pattern.size == segments.size && pattern.zip(segments).all { (p, s) -> p.startsWith("{") || p == s }

    companion object {
        const val DEFAULT_PORT = 8080
        val gson = Gson()

        /** A refused request, with the code and message that the app shows. */
        fun error(status: Int, code: String, message: String) = Reply(status, mapOf("code" to code, "message" to message))

        /** A request without a session token. */
        fun unauthorized() = error(401, "UNAUTHORIZED", "Sign in first")
    }
}
