/*
 * Contract for a suspend call that asks for location permissions.
 */
package location

interface LocationPermissionRequest {
    suspend fun requestLocationPermissions()
}
