package creditcards.actions

import android.app.Application
import androidx.lifecycle.MutableLiveData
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

    final override fun dismiss() {
        onDismiss()
    }
}
