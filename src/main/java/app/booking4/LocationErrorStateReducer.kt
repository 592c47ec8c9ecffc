/*
 * Shows the marker's address text and leaves the other fields as they were.
 */
package app.booking4

import app.map.model.MapMarkerModel

internal object LocationErrorStateReducer : (MapMarkerModel) -> MapMarkerModel {
    override fun invoke(prev: MapMarkerModel): MapMarkerModel {
        return prev.copy(
            isAddressTextVisible = true
        )
    }
}
