package app.map.model

import app.location.Coordinates

/**
 * A point on the map: a marker's or a stop's position, null while unknown.
 */
interface MapPoint {
    val position: Coordinates?
}
