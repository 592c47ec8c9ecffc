package onboarding.permissions

/**
 * What the permissions sheet shows: the page, or a spinner while a system prompt is pending.
 */
data class PermissionsState(
  val showPermissionDialog: Boolean = false,
  val screenType: PermissionType = PermissionType.NOTIFICATION,
)
