/*
 * Callback that casts an untyped receiver to PrebookingViewModel and reports the pickup address as
 * set. A null or other receiver throws.
 */
package app.actions

import prebooking.PrebookingViewModel

@Suppress("FunctionName")
class PickupAddressSetHandler(
    private val receiver: Any?
) : Function0<Unit> {

    override operator fun invoke() {
        val viewModel: PrebookingViewModel = receiver as PrebookingViewModel
        viewModel.onPickupAddressSet()
    }
}
