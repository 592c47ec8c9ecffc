package app.actions

import androidx.lifecycle.viewModelScope
import historyprebooking.HistoryEditPrebookingViewModel
import kotlinx.coroutines.launch

/**
 * Keeps the vehicle picked while a prebooking is edited: the edit sends it to the backend.
 */
class EditPrebookingOfferSelectionRef(private val edit: HistoryEditPrebookingViewModel) : (fleet.Vehicle) -> Unit {
    override fun invoke(vehicle: fleet.Vehicle) {
        edit.viewModelScope.launch { edit.saveVehicle(vehicle.vehicleTypeId) }
    }
}
