/*
 * Abstract base for favourites view models: passes its constructor arguments straight to
 * FlowViewModel and adds one LiveData that holds a single DomainFavourite.
 */
package app.viewmodel2

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.passengerapp.presentation.base.FlowViewModel
import navigation.NavigationHandler

abstract class FavouritesViewModel(application: Application, navigationHandler: NavigationHandler, navigationParams: (Any?, Any?) -> Any?) :
    FlowViewModel(application, navigationHandler, navigationParams) {

    val favourites = MutableLiveData<DomainFavourite>()
}
