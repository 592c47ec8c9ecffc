package fare

/** How a fare is priced; the fare label helper picks its text by this order. */
enum class FareType {
    FIXED,
    ESTIMATED,
    RANGE,
}
