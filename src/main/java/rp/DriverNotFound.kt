/*
 * Defines the driver-not-found page: an alias that names the ride tracking page base for this
 * page, and a composable that draws a title over two full-width buttons inside the passenger
 * theme. Each button passes its click straight to the view model's reschedule or end, by method
 * reference.
 */
package rp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.PassengerTheme
import assigning.RideTrackingFragment
import buttons.ButtonState
import com.belronex.taxis1010.R
import components.PrimaryButton
import theme.AppTheme
import theme.Dimens

/** The ride tracking page base under the name the driver-not-found page extends. */
typealias BaseElnoViaFragment<T> = RideTrackingFragment<T>

/** No driver was found: book again for later, or end the booking. */
@Composable
fun DriverNotFoundScreen(viewModel: DriverNotFoundViewModel) {
    PassengerTheme {
        // Padding and the gap between children come from Dimens, shared with other pages.
        Column(Modifier.padding(Dimens.contentPadding), verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)) {
            Text(stringResource(R.string.driver_not_found_title), style = AppTheme.typography.headline)
            PrimaryButton(Modifier.fillMaxWidth(), ButtonState(stringResource(R.string.driver_not_found_reschedule_button), viewModel::reschedule))
            PrimaryButton(Modifier.fillMaxWidth(), ButtonState(stringResource(R.string.driver_not_found_end_button), viewModel::end))
        }
    }
}
