/*
 * Emits the map model to locationEvents, suspending for as long as that emit does.
 */
package app.booking4

import app.map.model.MapModel

internal suspend fun BookingViewModel.updateMapState(mapState: MapModel) {
    this.locationEvents.emit(mapState)
}
