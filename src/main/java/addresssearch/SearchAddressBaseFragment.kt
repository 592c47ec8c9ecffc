package addresssearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.addresssearch.SearchAddressBaseViewModel
import app.addresssearch.SearchAddressScreen
import app.pickup.ViewModelBottomSheetFragment

/** A sheet page that shows the address search of its view model. */
abstract class SearchAddressBaseFragment<T : SearchAddressBaseViewModel>(modelClass: Class<T>) : ViewModelBottomSheetFragment<T>(modelClass) {

    open fun contentModifier(): Modifier = Modifier

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (savedInstanceState == null) viewModel.loadData()
        return ComposeView(requireContext()).apply { setContent { SearchAddressScreen(viewModel, contentModifier()) } }
    }
}

/** The search of the delivery's pickup. */
typealias DeliveryPickupBaseFragment<T> = SearchAddressBaseFragment<T>

/** The search of the delivery's drop-off. */
typealias DeliveryDestinationBaseFragment<T> = SearchAddressBaseFragment<T>
