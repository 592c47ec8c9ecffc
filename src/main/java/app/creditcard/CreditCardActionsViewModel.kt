/*
 * Builds the action rows for a selected payment card and runs its delete flow. loadCards offers a
 * delete row only when selectedCard is set and deletable. Tapping that row records a tracking
 * event and posts a confirmation request whose callback is onDeleteConfirmation. Confirming
 * records a second event, shows a loader and deletes the card on the IO dispatcher, posting an
 * error event if that fails. In every outcome it then hides the loader and posts a dismiss event.
 * selectedCard must be set before loadCards and before confirmation runs.
 */
package app.creditcard

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belronex.core.domain.model.payment.DomainCard
import com.belronex.passengerapp.presentation.base.DeleteCardLoaderInput
import com.belronex.passengerapp.presentation.base.HideLoaderInput
import com.belronex.passengerapp.presentation.base.ViewModelTracking
import com.belronex.taxis1010.R
import creditcards.actions.CardActionsViewModel
import app.util2.isDeletable
import banner.BannerMessenger
import livedata.Event
import cardrows.CardRow
import cardrows.CardRowAction
import cardevents.CloseDeleteSheetEvent
import cardevents.ShowDeleteSheetEvent
import strings.StringResolver
import icons.CardIcon
import cardresults.DeleteResult
import alerts.DeleteConfirmationRequest
import alerts.ViewModelStartCoroutine
import cards.CardRepository
import cards.CardRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class CreditCardActionsViewModel(
    application: Application,
    onDismiss: () -> Unit,
    cardRepository: CardRepositoryImpl,
    private val tracker: BannerMessenger
) : CardActionsViewModel(
    application,
    onDismiss
) {
    /**
     * A null card gives an empty row list and makes confirmation do nothing.
     */
    var selectedCard: DomainCard? = null

    private val cardRepository: CardRepository = cardRepository

    final override fun loadCards(): List<CardRow> {
        val items = mutableListOf<CardRow>()

        // Comparing with true treats a null card the same as one that is not deletable.
        if (selectedCard?.isDeletable() == true) items.add(deleteCardItem)

        return items
    }

    val dismissEvent: MutableLiveData<Event<DismissEvent>> = MutableLiveData()

    /**
     * The label is resolved once, when the view model is built, and onClick keeps a reference to
     * onDeleteCard.
     */
    private val deleteCardItem = CardRow(
        text = StringResolver.resolve(
            viewModel = this,
            id = R.string.generic_delete,
        ),
        onClick = ::onDeleteCard,
        icon = CardIcon(res = R.drawable.ic_trash),
        cardAction = CardRowAction.DELETE
    )

    private fun onDeleteCard() {
        showDeleteSheet()
        // The request carries onDeleteConfirmation as its callback, so deletion starts only after
        // the user confirms.
        showDialogEvent.postValue(
            Event(
                DeleteConfirmationRequest(::onDeleteConfirmation)
            )
        )
    }

    private fun onDeleteConfirmation() {
        closeDeleteSheet()
        selectedCard?.let { card ->
            loaderEvent.postValue(
                Event(
                    DeleteCardLoaderInput
                )
            )

            // The completion handler runs whether the job succeeds, fails or is cancelled, so the
            // loader is always hidden and the sheet always dismissed.
            viewModelScope
                .launch(Dispatchers.IO) {
                    // Success needs no work here because the dismiss in the completion handler
                    // already covers it.
                    when (val result = cardRepository.deleteCard(card)) {
                        is DeleteResult.Success -> {
                            // Not required
                        }

                        is DeleteResult.Failure -> {
                            errorEvent.postValue(
                                Event(
                                    ViewModelStartCoroutine(
                                        message = null
                                    )
                                )
                            )
                        }
                    }
                }.invokeOnCompletion {
                    // postValue is used because the handler may run on a background thread.
                    loaderEvent.postValue(Event(HideLoaderInput))
                    dismissEvent.postValue(
                        Event(DismissEvent)
                    )
                    closeLoader()
                }
        }
    }

    /**
     * Open so that subclasses can change or replace the tracking done when the sheet closes.
     */
    open fun closeDeleteSheet() {
        ViewModelTracking.track(this, tracker, CloseDeleteSheetEvent.CLOSE)
    }

    open fun showDeleteSheet() {
        ViewModelTracking.track(this, tracker, ShowDeleteSheetEvent.SHOW)
    }
}
