/*
 * Returns the marker model unchanged, for updates that need no marker change.
 */
package app.booking4

import app.map.model.MapMarkerModel

internal object IdentityBookingStateReducer : (MapMarkerModel) -> MapMarkerModel {
    override fun invoke(prev: MapMarkerModel): MapMarkerModel {
        return prev
    }
}
