package historyprebooking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.prebooking.ui.EditPrebookingScreen
import app.theme.PassengerTheme
import com.belronex.taxis1010.R
import components.LoadingIndicator
import prebooking.HistoryPrebookingDetailsFragmentArgs

/**
 * The history's edit of an upcoming prebooking: its pickup time (with "Change time", the date step),
 * pickup (which opens the pickup step), stops (each opens the stop step, as "Add stop" does), destination (the destination step), flight (the flight step) and vehicle
 * (the vehicle list of its fleet); under them [EditPrebookingScreen] shows its payment method. Its view model lives in the history activity's store, where the
 * edit's steps find it.
 */
abstract class BaseHistoryEditPrebookingFragment<T : HistoryEditPrebookingViewModel>(modelClass: Class<T>) : ar.ViewModelFragment<T>(modelClass) {

    override fun provideViewModelStore() = requireActivity().viewModelStore

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ComposeView(requireContext()).apply {
        viewModel.bookingId = HistoryPrebookingDetailsFragmentArgs.fromBundle(requireArguments()).bookingId
        setContent {
            val booking by viewModel.booking.observeAsState()
            PassengerTheme {
                Column(Modifier.padding(16.dp)) {
                    Text(stringResource(R.string.history_prebooking_edit), style = PassengerTheme.bodyStyle.bodyText)
                    val ride = booking ?: return@Column LoadingIndicator()
                    viewModel.dateLine(ride)?.let { Text(it) }
                    Text(stringResource(R.string.prebooking_confirmation_change_time), Modifier.clickable { viewModel.goToDate() }, color = PassengerTheme.colors.primary)
                    ride.pickupAddress?.description?.let { Text(it, Modifier.clickable { viewModel.goToPickup() }) }
                    ride.stops.orEmpty().forEach { stop -> Text(stop.description.orEmpty(), Modifier.clickable { viewModel.goToVia(stop.id) }) }
                    Text(stringResource(R.string.address_search_add_stop), Modifier.clickable { viewModel.goToVia(null) }, color = PassengerTheme.colors.primary)
                    ride.dropOffAddress?.description?.let { Text(it, Modifier.clickable { viewModel.goToDestination() }) }
                    Text(ride.flight?.number ?: stringResource(R.string.prebooking_confirmation_add_flight), Modifier.clickable { viewModel.goToCaltaRix() }, color = PassengerTheme.colors.primary)
                    ride.fleetId?.let { fleet -> Text(ride.vehicleTypeId ?: stringResource(R.string.generic_header_vehicle_type), Modifier.clickable { viewModel.goToVehicle(fleet) }) }
                    EditPrebookingScreen(viewModel)
                }
            }
        }
    }
}
