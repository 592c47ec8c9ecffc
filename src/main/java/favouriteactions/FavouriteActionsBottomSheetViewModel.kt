package favouriteactions

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.passengerapp.presentation.base.BaseViewModel
import events.Event
import favourites.FavouritesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import results.ApiResult

/**
 * The actions sheet of one favourite: deleting it at the backend (`DELETE v1/favourites/{id}`),
 * after which [onChanged] lets the screens that list favourites load them again and the sheet
 * closes; a failed delete keeps the sheet open.
 */
class FavouriteActionsBottomSheetViewModel(
    application: Application,
    private val repository: FavouritesRepository,
    private val onChanged: () -> Unit,
) : BaseViewModel(application) {

    var favourite: DomainFavourite? = null

    val dismissEvent = MutableLiveData<Event<Unit>>()

    fun deleteFavourite() {
        val favourite = favourite ?: return
        viewModelScope.launch(Dispatchers.IO) {
            if (repository.deleteFavourite(favourite.id) is ApiResult.Success) {
                onChanged()
                dismissEvent.postValue(Event(Unit))
            }
        }
    }
}
