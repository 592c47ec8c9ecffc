/*
 * Drives the waiting-confirmation list of cancellation reasons. The base list view model gets the
 * repository, the profile source, the navigation ref and a closing action. Choosing a reason and
 * refreshing the list do not act here directly; each emits an event on the shared banner messenger
 * for other code to handle.
 */
package app.waitingconfirmation

import android.app.Application
import androidx.lifecycle.viewModelScope
import cancellationreason.CancellationReasonListViewModel
import com.belronex.passengerapp.presentation.base.emit
import app.actions.EndRef2
import app.actions.GoToWaitingConfirmationCustomCancellationReasonRef
import events.CancellationReasonSubmitted
import events.RefreshCancellationReasonList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import messaging.BannerMessenger
import messaging.Messenger
import model.CancellationReason
import profile.ProfileRefreshSource
import repository.CancellationReasonRepository

/**
 * The base receives a lambda that calls endRef, not endRef itself.
 */
class WaitingConfirmationCancellationReasonListViewModel(
    application: Application,
    endRef: EndRef2,
    goToRef: GoToWaitingConfirmationCustomCancellationReasonRef,
    cancellationReasonRepository: CancellationReasonRepository,
    cancellationReasons: BannerMessenger,
    profileRefreshSource: ProfileRefreshSource
) : CancellationReasonListViewModel(
    application,
    cancellationReasonRepository,
    profileRefreshSource,
    goToRef,
    { endRef() }
) {
    // This property has the same name as the constructor parameter, so member functions use this
    // Messenger-typed property.
    val cancellationReasons: Messenger = cancellationReasons

    override suspend fun submitReason(reason: CancellationReason) {
        cancellationReasons.emit(CancellationReasonSubmitted(reason))
    }

    // refresh is not a suspend function, so the emit runs in viewModelScope on Dispatchers.IO and
    // is cancelled when the view model is cleared.
    override fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            cancellationReasons.emit(RefreshCancellationReasonList)
        }
    }
}
