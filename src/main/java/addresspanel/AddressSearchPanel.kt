/*
 * Shows the sheet's destination search as a composable. The text field writes through
 * searchAddresses, and each suggestion in the view model's state becomes a tappable row that calls
 * selectDestination. A second, non-composable overload runs the same content with a Composer the
 * caller supplies.
 */
package addresspanel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import com.belronex.taxis1010.R
import destination.DestinationViewModel

/** The sheet's destination search: its field searches the addresses, and the one tapped is the destination. */
@Composable
fun AddressSearchPanel(viewModel: DestinationViewModel) {
    Column(modifier = Modifier.fillMaxWidth()) {
        TextField(
            value = viewModel.searchText.value,
            onValueChange = viewModel::searchAddresses,
            placeholder = { Text(stringResource(R.string.generic_header_destination)) },
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        )
        // A suggestion without a description still gets a row, shown with empty text.
        viewModel.suggestions.value.forEach { address ->
            Text(
                text = address.description.orEmpty(),
                modifier = Modifier.fillMaxWidth().clickable { viewModel.selectDestination(address) }.padding(16.dp),
            )
        }
    }
}

/** [AddressSearchPanel] in the compiler's form, as `PickupAddressSearchContent` calls it. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun AddressSearchPanel(viewModel: DestinationViewModel, lifecycleOwner: LifecycleOwner?, composer: Composer, changed: Int, changed1: Int) {
    // The composable lambda is cast to its (Composer, Int) form and called with the given composer
    // and the first changed mask. The lifecycle owner and the second mask go unused.
    val content: @Composable () -> Unit = { AddressSearchPanel(viewModel) }
    (content as (Composer, Int) -> Unit)(composer, changed)
}
