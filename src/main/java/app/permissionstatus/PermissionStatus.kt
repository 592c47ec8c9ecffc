package app.permissionstatus

/**
 * Whether a permission is granted; a denied one says whether the app should explain it first.
 */
sealed class PermissionStatus {
    object Granted : PermissionStatus()

    data class Denied(val shouldShowRationale: Boolean) : PermissionStatus()
}
