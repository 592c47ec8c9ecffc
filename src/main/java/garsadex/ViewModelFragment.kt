package garsadex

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
import app.theme.PassengerTheme
import com.belronex.passengerapp.presentation.base.BaseDialogFragment
import com.belronex.taxis1010.R
import offers.OffersBaseViewModel

/**
 * A vehicle list dialog: the vehicle types of its view model, each with its fare, a tap picks one. The
 * arguments are read into the view model ([applyNavArgs]) once, when the page is first made.
 */
abstract class ViewModelFragment<T : OffersBaseViewModel>(modelClass: Class<T>) : BaseDialogFragment<T>(modelClass) {

    abstract fun applyNavArgs()

    override fun getTheme() = dialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ComposeView(requireContext()).apply {
        if (savedInstanceState == null) applyNavArgs()
        setContent {
            val offers by viewModel.offers.observeAsState()
            PassengerTheme {
                Column(Modifier.padding(16.dp)) {
                    Text(stringResource(R.string.offers_screen_title), style = PassengerTheme.bodyStyle.bodyText)
                    offers.orEmpty().forEach { vehicle ->
                        Text(listOfNotNull(vehicle.name ?: vehicle.id, vehicle.fare?.toString()).joinToString("  "), Modifier.clickable { viewModel.onOfferSelected(vehicle) }.padding(vertical = 8.dp))
                    }
                }
            }
        }
    }
}
