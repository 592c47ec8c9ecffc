package app.addresssearch

import com.belronex.core.presentation.AddressFieldType
import com.belronex.passengerapp.presentation.base.setLoadingState
import status.ScreenStatus

// Reference to AddressViewModel.onFocusPickup: remembers the focused field, sets the loading state
// and enables the pickup field.
class FocusPickupRef(private val viewModel: AddressViewModel) : Function2<Boolean, Any?, Unit> {
    override fun invoke(focused: Boolean, fieldType: Any?) {
        // A field type that is not an AddressFieldType, including null, clears the focused field.
        viewModel.focusedField = fieldType as? AddressFieldType
        // The loading state is set before the pickup field is enabled.
        viewModel.setLoadingState(viewModel.isFirstLoad, ScreenStatus.LOADING)
        val state = viewModel.contentState
        // Copies the whole content state so only the pickup's isEnabled changes and the value is
        // replaced, not mutated.
        state.value = state.value.copy(
            pickup = state.value.pickup.copy(isEnabled = true)
        )
    }
}
