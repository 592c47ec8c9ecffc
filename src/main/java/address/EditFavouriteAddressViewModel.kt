package address

import android.app.Application
import addaddress.AddFavouriteAddressViewModel
import addresssearch.AddressSearchUseCase
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import navigation.NavigationHandler
import profile.ProfileRefreshSource
import resources.ResourceProvider

/**
 * The address search of the manage flow's edit, showing the favourite's address ([addressView]);
 * the address picked goes to [onAddressPicked], the cancel text to [onCancel].
 */
class EditFavouriteAddressViewModel(
    application: Application,
    navigationHandler: NavigationHandler,
    addressSearchUseCase: AddressSearchUseCase,
    resourceProvider: ResourceProvider,
    onCancel: () -> Unit,
    profileRefreshSource: ProfileRefreshSource,
    onAddressPicked: (DomainFavouriteType, DomainAddress) -> Unit,
) : AddFavouriteAddressViewModel(application, navigationHandler, addressSearchUseCase, resourceProvider, onCancel, profileRefreshSource, onAddressPicked) {

    var addressView: DomainAddress? = null
}
