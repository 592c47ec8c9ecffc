/*
 * Requests and checks Android runtime permissions for one activity. Requests go through
 * ActivityCompat with a fixed request code, so results come back to that activity's
 * permission-result callback. Checks combine ContextCompat's grant state with ActivityCompat's
 * rationale hint into a PermissionStatus.
 */
package app.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.logging.AppLog
import app.permissioncheck.PermissionChecker
import app.permissionstatus.PermissionStatus
import app.util.logTag

class PermissionHandler(private val activity: Activity) : PermissionChecker {

    override fun requestPermissions(permissions: List<String>) {
        AppLog.debug(logTag(this), "Requesting $permissions with request code 666.")
        ActivityCompat.requestPermissions(
            activity,
            permissions.toTypedArray(),
            PERMISSION_REQUEST_CODE
        )
    }

    override fun checkPermission(permission: String): PermissionStatus {
        val isGranted = ContextCompat.checkSelfPermission(
            activity,
            permission,
        ) == PackageManager.PERMISSION_GRANTED

        // Queried on every check but used only when the permission is not granted; Denied(true)
        // means the system suggests showing an explanation before asking again.
        val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
        return if (isGranted) {
            PermissionStatus.Granted
        } else {
            PermissionStatus.Denied(shouldShowRationale)
        }
    }

    companion object {
        private const val PERMISSION_REQUEST_CODE = 666
    }
}
