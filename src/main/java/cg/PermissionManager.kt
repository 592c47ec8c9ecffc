package cg

/**
 * Asks the user for runtime permissions; the answer arrives later, not as a return value.
 */
interface PermissionManager {
    fun requestPermissions(permissions: List<String>)
}
