package settings

/**
 * Where the share-location dialog records the choices the user makes.
 */
interface ShareLocationSettings {
    suspend fun send(message: Any)
}
