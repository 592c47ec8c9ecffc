package app.actions

import app.pickup.PickupViewModel
import events.Event
import refresh.RefreshRequest

/** Asks the pickup sheet to load again. */
class RefreshRef(private val viewModel: PickupViewModel) : () -> Unit {
    override fun invoke() = viewModel.refreshRequests.postValue(Event(RefreshRequest))
}
