/*
 * Turns each event into a system request through the matching launcher passed in.
 */
package onboarding.permissions

import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import kotlinx.coroutines.flow.FlowCollector

class PermissionRequestCollector(
  private val notificationLauncher: ActivityResultLauncher<String>,
  private val locationLauncher: ActivityResultLauncher<String>,
) : FlowCollector<PermissionEvent> {
  override suspend fun emit(value: PermissionEvent) {
    when (value) {
      is PermissionEvent.RequestNotificationPermissionEvent -> {
        // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that, nothing is
        // launched, so the notification result callback never runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          notificationLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
        }
      }
      PermissionEvent.RequestLocationPermissionEvent -> {
        locationLauncher.launch(android.Manifest.permission.ACCESS_FINE_LOCATION)
      }
    }
  }
}
