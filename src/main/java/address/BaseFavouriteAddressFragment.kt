package address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.viewmodel2.FavouritesViewModel
import com.belronex.passengerapp.presentation.base.BaseFragment
import favourites.favouriteAddressPage

/**
 * The address page of the manage flow's edit: the page's arguments reach its view model and the
 * flow's view model is taken before the search shows.
 */
abstract class BaseFavouriteAddressFragment<T : EditFavouriteAddressViewModel>(viewModelClass: Class<T>) : BaseFragment<T>(viewModelClass) {

    abstract fun applyNavArgs()

    abstract fun getFlowViewModel(): FavouritesViewModel

    override fun shouldShowNavigation() = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        applyNavArgs()
        getFlowViewModel()
        return favouriteAddressPage(viewModel, viewModel.addressView?.description)
    }
}
