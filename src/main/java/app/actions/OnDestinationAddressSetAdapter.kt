package app.actions

import androidx.activity.e0_2
import c10.b_2
import date.DateViewModel
import tasks.DestinationAddressSetTask
import v20.p0_2

/**
 * Launches the destination-address-set task in the view model's scope.
 */
class OnDestinationAddressSetAdapter(private val viewModel: Any) : () -> Unit {
    /**
     * The view model is typed Any and is cast here, so a wrong type throws ClassCastException.
     */
    override fun invoke() {
        val dateViewModel = viewModel as DateViewModel
        b_2.G(e0_2.t(dateViewModel), p0_2.c, null, DestinationAddressSetTask(dateViewModel, null), 2)
    }
}
