package app.prebooking.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.prebooking.PrebookingConfirmationScreen
import com.belronex.passengerapp.PassengerAppApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import prebooking.PrebookingViewModel

/**
 * A page of the booking sheet that shows a prebooking: its view model is the activity's, so the
 * steps that change the prebooking reach the same one.
 */
abstract class PrebookingFragment<T : FlightInfoViewModel>(private val modelClass: Class<T>) : Fragment() {

    val screenViewModel: T by lazy {
        val factory = (requireActivity().application as PassengerAppApplication).viewModelFactory(modelClass, requireActivity())
        ViewModelProvider(requireActivity(), factory)[modelClass]
    }

    open fun modifier(): Modifier = Modifier

    /** The booking flow starts over from this page. */
    open fun onReset() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                Box(modifier()) { PrebookingConfirmationScreen(screenViewModel as PrebookingViewModel) {} }
            }
        }
}

/** Reads the whole prebooking again for each value it is handed. */
class FlightInfoCollector(private val viewModel: FlightInfoViewModel) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        viewModel.onPickupAddressSet()
        viewModel.onViaSet()
        viewModel.onDestinationAddressSet()
        viewModel.onFlightInfoUpdated()
        viewModel.onDateSelected()
    }
}

/** Hands [collector] the prebooking once, as the page shows it. */
suspend fun FlightInfoViewModel.observeFlightInfo(collector: FlightInfoCollector, scope: CoroutineScope) = flowOf(Unit).collect(collector)
