package ar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belronex.taxis1010.R
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.history.HistoryDetailsViewModel
import app.history.LoadState
import app.theme.PassengerTheme
import com.belronex.passengerapp.PassengerAppApplication
import com.belronex.passengerapp.presentation.base.BaseViewModel
import components.LoadingIndicator

/** A ride's details take the booking id as the prebooking details do. */
typealias HistoryDetailsFragmentArgs = prebooking.HistoryPrebookingDetailsFragmentArgs

/**
 * A fragment whose view model, built by the app's graph, lives in the store it provides (its own
 * unless it says otherwise).
 */
abstract class ViewModelFragment<T : BaseViewModel>(private val modelClass: Class<T>) : Fragment() {

    open fun provideViewModelStore(): ViewModelStore = viewModelStore

    val viewModel: T by lazy {
        val factory = (requireActivity().application as PassengerAppApplication).viewModelFactory(modelClass, requireActivity())
        ViewModelProvider(provideViewModelStore(), factory)[modelClass]
    }
}

/** A past ride: loading, a failure, or its date, route, status and price. */
@Composable
fun HistoryDetailsScreen(viewModel: HistoryDetailsViewModel) {
    val state by viewModel.loadState.observeAsState(LoadState.LOADING)
    val booking by viewModel.mutableBookingLiveData.observeAsState()
    PassengerTheme {
        Column(Modifier.padding(16.dp)) {
            val ride = booking
            when {
                state == LoadState.ERROR -> Text(viewModel.errorText, color = PassengerTheme.colors.error)
                ride == null -> LoadingIndicator()
                else -> {
                    viewModel.lines(ride).forEach { Text(it, style = PassengerTheme.bodyStyle.bodyText) }
                    if (!ride.pricing?.fees.isNullOrEmpty()) {
                        Text(stringResource(R.string.history_details_fees), Modifier.clickable { viewModel.showFees(ride) }, color = PassengerTheme.colors.primary)
                    }
                }
            }
        }
    }
}
