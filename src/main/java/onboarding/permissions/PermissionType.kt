package onboarding.permissions

/**
 * The page shown in the permissions sheet.
 */
enum class PermissionType {
  NOTIFICATION,
  LOCATION,
  NONE,
}
