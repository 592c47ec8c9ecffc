/*
 * ViewModel for the booking-history list page, built on HistoryListPageViewModel over
 * BookingsSource. It holds an empty-state LiveData, set once at construction with the historyEmpty
 * text. Selection tracking and refresh go to BannerMessenger as
 * BookingTrackingRequest.TrackSelection and BookingRefreshRequest.Refresh, each sent from its own
 * coroutine.
 */
package historylist

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import messaging.BannerMessenger
import app.actions.EndPrebookingRef
import app.actions.GoToHistoryDetailsRef3
import app.actions.GoToHistoryPrebookingDetailsRef3
import app.actions.GoToElnoViaRef3
import app.history.listpage.HistoryListPageViewModel
import datetime.TimeFormatterImpl
import address.AddressCleanerImpl
import formatting.LocationStatusProvider
import formatting.PriceFormatterImpl
import com.belronex.taxis1010.R
import currency.CurrencyRepository
import ir.EmptyState
import jc.BookingRefreshRequest
import jc.BookingTrackingRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kt.getString
import ti.BookingsSource

class HistoryListBookingsViewModel(
    application: Application,
    promoInteractor: CurrencyRepository,
    historyInteractor: BannerMessenger,
    bookingInteractor: BookingsSource,
    getRideDetails: LocationStatusProvider,
    getActiveBookingDetails: TimeFormatterImpl,
    getQueuesList: PriceFormatterImpl,
    cancelRideByRecipientInteractor: AddressCleanerImpl,
    resendRideByRecipientEmailInteractor: EndPrebookingRef,
    analyticsTracker: GoToHistoryDetailsRef3,
    navigationProvider: GoToHistoryPrebookingDetailsRef3,
    resourceProvider: GoToElnoViaRef3,
) : HistoryListPageViewModel(
    application = application,
    historyRepository = bookingInteractor,
    priceFormatter = getQueuesList,
    addressCleaner = cancelRideByRecipientInteractor,
    dateFormatter = getRideDetails,
    timeFormatter = getActiveBookingDetails,
    currencyRepository = promoInteractor,
    onPrimaryAction = analyticsTracker,
    onSecondaryAction = navigationProvider,
    onBookingSelected = resourceProvider,
    onFallback = resendRideByRecipientEmailInteractor,
) {
    /**
     * Stored as a property so the methods below can reach the messenger after construction.
     */
    private val historyInteractor: BannerMessenger = historyInteractor

    private val emptyState = MutableLiveData<EmptyState>()

    init {
        // Assigned with setValue, which must happen on the main thread, and nothing here posts a
        // later value.
        emptyState.value = EmptyState(
            imageRes = R.drawable.ic_booking_empty,
            message = this.getString(R.string.history_screen_text_historyEmpty),
        )
    }

    /**
     * Returns the same instance on every call, so all observers see the one empty state.
     */
    override fun getItemsLiveData(): MutableLiveData<EmptyState> {
        return emptyState
    }

    override fun trackOnItemSelected() {
        // Each selection launches its own send, and the call returns before the request is
        // delivered.
        viewModelScope.launch(Dispatchers.IO) {
            historyInteractor.send(BookingTrackingRequest.TrackSelection)
        }
    }

    override fun refresh() {
        // The IO dispatcher keeps the suspending send off the main thread, and viewModelScope
        // cancels it when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            historyInteractor.send(BookingRefreshRequest.Refresh)
        }
    }
}
