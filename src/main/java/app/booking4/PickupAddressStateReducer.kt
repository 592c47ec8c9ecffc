/*
 * Sets the pickup marker's address text and its visibility, and always turns address highlighting
 * off.
 */
package app.booking4

import app.map.model.MapMarkerModel
import uiutils.resolveString
import com.belronex.taxis1010.R

internal class PickupAddressStateReducer(
    private val viewModel: BookingViewModel,
    private val text: String?,
    private val isVisible: Boolean
) : (MapMarkerModel) -> MapMarkerModel {

    private val isHighlighted = false

    /**
     * A null text falls back to the empty-state label resolved through the view model, so the
     * marker never gets a null address.
     */
    override fun invoke(it: MapMarkerModel): MapMarkerModel {
        return it.copy(
            pickupAddress = text ?: viewModel.resolveString(R.string.pickup_address_empty_state_label),
            isAddressTextVisible = isVisible,
            isHighlightedAddressEnabled = isHighlighted
        )
    }
}
