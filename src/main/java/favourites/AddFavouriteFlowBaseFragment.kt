package favourites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import addaddress.AddFavouriteAddressViewModel
import app.theme.AppDimens
import app.theme.PassengerTheme
import app.viewmodel2.FavouritesViewModel
import com.belronex.passengerapp.presentation.base.BaseFragment
import com.belronex.taxis1010.R

/** The manage flow's address page has the same base. */
typealias ManageFavouritesFlowBaseFragment<T> = AddFavouriteFlowBaseFragment<T>

/**
 * The address page of a favourite flow: a search field and the addresses found; the one tapped
 * goes on with the flow. The page's arguments reach its view model before it shows.
 */
abstract class AddFavouriteFlowBaseFragment<T : AddFavouriteAddressViewModel>(viewModelClass: Class<T>) : BaseFragment<T>(viewModelClass) {

    abstract val flowViewModel: FavouritesViewModel

    abstract fun bindNavArgs()

    override fun shouldShowNavigation() = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindNavArgs()
        flowViewModel
        return favouriteAddressPage(viewModel)
    }
}

/** The address page's view: the search field and the addresses found, of [viewModel]; [current] shows above them. */
fun Fragment.favouriteAddressPage(viewModel: AddFavouriteAddressViewModel, current: String? = null) =
    ComposeView(requireContext()).apply {
        setContent {
            PassengerTheme.ProvideTheme {
                val results by viewModel.results.observeAsState(emptyList())
                var query by remember { mutableStateOf("") }
                Column(Modifier.padding(AppDimens.screenPadding)) {
                    current?.let { Text(it, Modifier.padding(AppDimens.spacingMedium)) }
                    TextField(
                        value = query,
                        onValueChange = { query = it; viewModel.onSearchChanged(it) },
                        placeholder = { Text(stringResource(R.string.favourite_address_search_hint)) },
                    )
                    results.forEach { address ->
                        Text(address.description.orEmpty(), Modifier.clickable { viewModel.onAddressSelected(address) }.padding(AppDimens.spacingMedium))
                    }
                    Text(stringResource(R.string.dialog_button_cancel), Modifier.clickable { viewModel.onClickableTextClicked() }.padding(AppDimens.spacingMedium))
                }
            }
        }
    }
