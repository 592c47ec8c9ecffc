package app.booking4

import app.geo.Coordinates

/** Where finding the device's first location stands: a step it still needs, an error, or the location. */
sealed class PickupState {
    data class SetupRequired(val status: Any?) : PickupState()
    data class PermissionStopping(val shouldStop: Boolean) : PickupState()
    data class LocationEnabling(val shouldPrompt: Boolean) : PickupState()
    data class PermissionRequired(val callback: () -> Unit) : PickupState()
    data class RecoverableError(val code: Int?, val message: String?) : PickupState()
    object ErrorOccurred : PickupState()
    data class Success(val coordinates: Coordinates) : PickupState()
    object AddingStop : PickupState()
}

/** What the screen still needs before it has the device's location; null and false for nothing. */
data class PickupSetupState(
    val setupRequired: String? = null,
    val shouldStopTaskService: Boolean = false,
    val shouldEnableLocation: Boolean = false,
    val permissionRequired: (() -> Unit)? = null,
    val pickupErrorCode: Int? = null,
    val pickupErrorMessage: String? = null,
    val exit: Boolean = false,
)
