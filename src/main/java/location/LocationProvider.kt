package location

/** The device's location; [awaitLocation] suspends until there is one. */
interface LocationProvider {
    suspend fun awaitLocation()
}
