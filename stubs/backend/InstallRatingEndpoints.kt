package backend

import java.util.Collections
import java.util.WeakHashMap

/**
 * Booking rating endpoint of the backend stand-in: per session token, the rating kept on each
 * booking rated, of 1 to [MAX_RATING] stars with an optional comment; a rating out of range is
 * refused.
 */
internal fun BackendServer.installRatingEndpoints() {
    val state = ratingState

    route("PUT", "v1/bookings/{bookingId}/rating") { call ->
        val token = call.token ?: return@route BackendServer.unauthorized()
        val rating = call.body(RatingRecord::class.java)
            ?: return@route BackendServer.error(400, "BODY-MISSING", "rating is required")
        if (rating.rating !in 1..MAX_RATING) return@route BackendServer.error(400, "RATING-INVALID", "A rating is 1 to $MAX_RATING stars")
        synchronized(state) { state.ratings.getOrPut(token) { mutableMapOf() }[call.pathParams.getValue("bookingId")] = rating }
        BackendServer.Reply(200, rating)
    }
}

private const val MAX_RATING = 5

internal class RatingRecord(val rating: Int, val comment: String?)

/** What the rating endpoint keeps for one server; guarded by itself. */
internal class RatingState {
    /** By session token, the rating of each booking rated. */
    val ratings = mutableMapOf<String, MutableMap<String, RatingRecord>>()
}

private val ratingStates = Collections.synchronizedMap(WeakHashMap<BackendServer, RatingState>())

internal val BackendServer.ratingState: RatingState
    get() = ratingStates.getOrPut(this) { RatingState() }
