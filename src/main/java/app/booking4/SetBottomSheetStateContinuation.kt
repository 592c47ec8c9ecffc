/*
 * Privately writes the given bottom sheet state into bottomSheetState's value.
 */
package app.booking4

import app.sheet.BottomSheetState

private fun BookingViewModel.SetBottomSheetStateContinuation(state: BottomSheetState) {
    bottomSheetState.value = state
}
