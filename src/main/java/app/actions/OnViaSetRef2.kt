package app.actions

import c00.i_2
import app.prebooking.ui.FlightInfoViewModel
import flight.ViaSetCoroutine
import androidx.activity.e0_2
import c10.b_2
import v20.p0_2

/**
 * Launches the via-set coroutine in the view model's scope and returns at once.
 */
class OnViaSetRef2(private val viewModel: FlightInfoViewModel) : i_2(0, viewModel, FlightInfoViewModel::class.java, "onViaSet", "onViaSet()V"), Function0<Any> {
    override fun invoke(): Any {
        b_2.G(e0_2.t(viewModel), p0_2.c, null, ViaSetCoroutine(viewModel, null), 2)
        return Unit
    }
}
