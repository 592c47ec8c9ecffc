package app.email

/**
 * What the prebooking confirmation's summary shows, each part as its text; blank for a part not set.
 * A tap on the vehicle or the flight opens its step ([onVehicle], [onFlight]), as one on the pickup or the
 * destination does ([onPickup], [onDestination]), and one on a stop that stop's ([onStop], with its index).
 */
data class AddressUiModel(
    val pickup: String = "",
    val stops: List<String> = emptyList(),
    val destination: String = "",
    val date: String = "",
    val vehicle: String = "",
    val flight: String = "",
    val onVehicle: () -> Unit = {},
    val onFlight: () -> Unit = {},
    val onPickup: () -> Unit = {},
    val onDestination: () -> Unit = {},
    val onStop: (Int) -> Unit = {},
)
