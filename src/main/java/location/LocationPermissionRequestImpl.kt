/*
 * Requests fine and coarse location together through PermissionManager.
 */
package location

import android.Manifest
import cg.PermissionManager

class LocationPermissionRequestImpl(
    private val permissionManager: PermissionManager,
) : LocationPermissionRequest {

    override suspend fun requestLocationPermissions() {
        // Both permissions go in one list, in a single requestPermissions call.
        permissionManager.requestPermissions(
            listOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            ),
        )
    }
}
