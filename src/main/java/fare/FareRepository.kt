package fare

/** The fares of the booking being placed. */
interface FareRepository {
    suspend fun loadFares()
}
