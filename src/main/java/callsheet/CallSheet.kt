/*
 * Draws the call sheet from two LiveData values of the view model. The driver row shows only while
 * a number is observed, and the support row shows the current option item. Each tap goes back to
 * the view model.
 */
package callsheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.PassengerTheme
import com.belronex.taxis1010.R
import theme.Dimens

/** The call sheet's rows: the driver, while a number is known, then the support option. */
@Composable
fun CallSheet(viewModel: CallViewModel) {
    // Stays null until loadDriverNumber posts a value, so the driver row is hidden at first.
    val number by viewModel.driverNumber.observeAsState()
    val option by viewModel.optionItem.observeAsState()
    PassengerTheme {
        Column(Modifier.padding(Dimens.contentPadding)) {
            if (number != null) {
                Text(
                    stringResource(R.string.elnoVia_screen_call_driver_button),
                    Modifier.fillMaxWidth().clickable { viewModel.callDriver() }.padding(Dimens.contentPadding),
                )
            }
            // There is no support row while optionItem is unset, and the row runs the item's own
            // action.
            option?.let { Text(it.optionTitle, Modifier.fillMaxWidth().clickable(onClick = it.action).padding(Dimens.contentPadding)) }
        }
    }
}
