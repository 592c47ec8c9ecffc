/*
 * Drives the waiting-confirmation sheet where a passenger gives a custom cancellation reason. The
 * base view model gets the booking-refresh use case, the navigation ref and the profile source.
 * performAction and refresh each emit an event on the shared banner messenger rather than acting
 * directly.
 */
package app.waitingconfirmation

import android.app.Application
import androidx.lifecycle.viewModelScope
import booking.RefreshBookingUseCase
import cancellationreasons.CustomCancellationReasonViewModel
import com.belronex.passengerapp.presentation.base.emit
import domain.WaitingConfirmationCustomCancellationReasonRef
import events.CancellationReasonSubmitted
import events.RefreshCustomCancellationReason
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import messaging.BannerMessenger
import messaging.Messenger
import model.CancellationReason
import profile.ProfileRefreshSource

class WaitingConfirmationCustomCancellationReasonViewModel(
    application: Application,
    goToRef: WaitingConfirmationCustomCancellationReasonRef,
    refreshBookingUseCase: RefreshBookingUseCase,
    cancellationReasons: BannerMessenger,
    profileRefreshSource: ProfileRefreshSource
) : CustomCancellationReasonViewModel(
    application,
    refreshBookingUseCase,
    goToRef,
    profileRefreshSource
) {
    /**
     * This property has the same name as the constructor parameter, so member functions use this
     * Messenger-typed property.
     */
    val cancellationReasons: Messenger = cancellationReasons

    /**
     * The reason is wrapped as CancellationReasonSubmitted, the same event the reason-list view
     * model emits.
     */
    override suspend fun performAction(action: CancellationReason) {
        cancellationReasons.emit(CancellationReasonSubmitted(action))
    }

    /**
     * refresh cannot suspend, so the emit runs in viewModelScope on Dispatchers.IO and stops if
     * the view model is cleared.
     */
    override fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            cancellationReasons.emit(RefreshCustomCancellationReason)
        }
    }
}
