package favourites

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.belronex.passengerapp.presentation.base.BaseViewModel
import events.Event

/**
 * The actions on one favourite (edit, remove), shared by the screens of the booking activity: each
 * change posts a refresh event, so the screens that list favourites load them again.
 */
class FavouriteActionsViewModel(application: Application) : BaseViewModel(application) {
    val refreshEvents = MutableLiveData<Event<Unit>>()

    /** [refreshEvents] under the name the address searches observe. */
    val favouriteActionEvent get() = refreshEvents

    /** An address chosen from a favourite's actions, which the open address step takes. */
    val selectedAddress = MutableLiveData<Event<com.belronex.core.domain.model.address.DomainAddress>>()

    /** [selectedAddress] under the name the prebooking confirmation's stop search observes. */
    val resultLiveData get() = selectedAddress
}
