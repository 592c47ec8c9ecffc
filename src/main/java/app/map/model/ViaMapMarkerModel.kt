/*
 * Describes a numbered via-stop marker on the map. Its equality is based on position and number
 * alone.
 */
package app.map.model

import app.location.Coordinates

data class ViaMapMarkerModel(
    override val position: Coordinates?,
    val onClick: MarkerClickAction?,
    val number: Int,
) : MapPoint {

    // onClick is left out of equality and hashing.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ViaMapMarkerModel
        if (position != other.position) return false
        return number == other.number
    }

    /**
     * A null position counts as 0, so a marker with no position and number 2 hashes to 2.
     */
    override fun hashCode(): Int = (position?.hashCode() ?: 0) * 31 + number
}
