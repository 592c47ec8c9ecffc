/*
 * Makes the address text visible and keeps every other field, giving the same result as
 * LocationErrorStateReducer.
 */
package app.booking4

import app.map.model.MapMarkerModel

internal object LocationErrorDismissReducer : (MapMarkerModel) -> MapMarkerModel {
    override fun invoke(prev: MapMarkerModel): MapMarkerModel {
        return prev.copy(
            isAddressTextVisible = true
        )
    }
}
