package cache

/** What the booking being placed holds before it is booked; cleared when the flow starts over. */
class PreBookingCache<T> {
    var value: T? = null

    fun clear() {
        value = null
    }
}
