/*
 * Copies a marker model with its action replaced by a fresh PickupMapPinSelectedAction from the
 * view model; all other fields stay unchanged.
 */
package app.booking4

import app.map.model.MapMarkerModel

class BookingStateSourceReducer(private val viewModel: BookingViewModel) :
    (MapMarkerModel) -> MapMarkerModel {
    override fun invoke(prev: MapMarkerModel): MapMarkerModel {
        return prev.copy(
            action = viewModel.PickupMapPinSelectedAction()
        )
    }
}
