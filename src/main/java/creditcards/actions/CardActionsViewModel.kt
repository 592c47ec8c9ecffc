package creditcards.actions

import android.app.Application
import alerts.DeleteConfirmationRequest
import alerts.ViewModelStartCoroutine
import androidx.lifecycle.MutableLiveData
import com.belronex.passengerapp.presentation.base.LoaderState
import events.Event
import com.belronex.passengerapp.presentation.base.BaseViewModel
import cards.CardRow

/**
 * onDismiss is supplied by the creator, so each subclass decides what dismissing the sheet does.
 */
abstract class CardActionsViewModel(application: Application, private val onDismiss: () -> Unit) :
    BaseViewModel(application) {

    val cards: MutableLiveData<List<CardRow>> = MutableLiveData()

    /**
     * Called once from the fragment's onViewCreated; the returned rows are posted to cards.
     */
    abstract fun loadCards(): List<CardRow>

    /** Confirmations to ask, the loader to show or hide, and failures; the sheet handles each once. */
    val showDialogEvent = MutableLiveData<Event<DeleteConfirmationRequest>>()

    val loaderEvent = MutableLiveData<Event<LoaderState>?>()

    val errorEvent = MutableLiveData<Event<ViewModelStartCoroutine>>()

    /** Clears the last loader state, so a sheet shown again starts without one. */
    fun closeLoader() = loaderEvent.postValue(null)

    fun dismiss() {
        onDismiss()
    }
}
