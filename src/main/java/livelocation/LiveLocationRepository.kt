package livelocation

/**
 * Whether the user shares their live location, and the change of that choice.
 */
interface LiveLocationRepository {

    suspend fun currentStatus(): LiveLocationStoredStatus

    fun applyAction(action: LiveLocationAction)
}
