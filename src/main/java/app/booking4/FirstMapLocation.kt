/*
 * First map position: coordinates, which may be null, and whether they are the fleet's default.
 */
package app.booking4

import geo.Coordinates

data class FirstMapLocation(
    val coordinates: Coordinates?,
    val isDefaultFleetLocation: Boolean,
)
