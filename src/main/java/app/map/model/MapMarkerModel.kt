package app.map.model

import app.location.Coordinates

/**
 * A pickup or destination marker: where it is, its label, and how it is drawn.
 */
data class MapMarkerModel(
    val text: String,
    val routePointType: RoutePointType,
    val style: MarkerStyle,
    val shouldAnimate: Boolean,
    val openInfoWindow: Boolean,
    val coordinates: Coordinates? = null,
    /** Whether the marker shows its address text. */
    val isAddressTextVisible: Boolean = false,
    /** What a tap on the marker does; nothing when null. */
    val action: (() -> Unit)? = null,
    /** The pickup's address, for the marker's address text. */
    val pickupAddress: String? = null,
    /** Whether the marker's address text is highlighted. */
    val isHighlightedAddressEnabled: Boolean = false,
    /** Whether the marker's address can still be changed (no booking placed from it yet). */
    val isEditable: Boolean = false,
) : MapPoint, MapMarkerOnClickListener {
    override val position: Coordinates? get() = coordinates

    override val onClick get() = action
}
