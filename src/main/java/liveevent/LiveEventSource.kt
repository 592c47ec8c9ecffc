package liveevent

/** A state that comes in later; [awaitState] suspends until it is there. */
interface LiveEventSource<T> {
    suspend fun awaitState(): T
}
