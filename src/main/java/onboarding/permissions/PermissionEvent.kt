/*
 * Defines the two singleton requests the view model can send the screen, one per permission.
 */
package onboarding.permissions

sealed class PermissionEvent {
  data object RequestLocationPermissionEvent : PermissionEvent() {
    override fun toString(): String {
      return "RequestLocationPermissionEvent"
    }
  }

  data object RequestNotificationPermissionEvent : PermissionEvent() {
    override fun toString(): String {
      return "RequestNotificationPermissionEvent"
    }
  }
}
