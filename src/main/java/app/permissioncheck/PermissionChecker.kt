package app.permissioncheck

import app.permissionstatus.PermissionStatus

/**
 * Checks and requests the app's runtime permissions.
 */
interface PermissionChecker {
    fun requestPermissions(permissions: List<String>)

    fun checkPermission(permission: String): PermissionStatus
}
