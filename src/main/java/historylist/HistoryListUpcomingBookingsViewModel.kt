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
import jc.UpcomingRefreshRequest
import jc.UpcomingTrackingRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kt.getString
import ti.UpcomingBookingsSource

class HistoryListUpcomingBookingsViewModel(
    application: Application,
    promoInteractor: CurrencyRepository,
    historyInteractor: BannerMessenger,
    upcomingBookingsSource: UpcomingBookingsSource,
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
    historyRepository = upcomingBookingsSource,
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
    private val historyInteractor: BannerMessenger = historyInteractor

    private val emptyState = MutableLiveData<EmptyState>()

    /**
     * Upcoming bookings use a calendar image rather than the booking icon of the other lists.
     */
    init {
        emptyState.value = EmptyState(
            imageRes = R.drawable.ic_calendar,
            message = this.getString(R.string.history_screen_text_upcomingEmpty),
        )
    }

    override fun getItemsLiveData(): MutableLiveData<EmptyState> {
        return emptyState
    }

    /**
     * Each selection launches a separate coroutine, so rapid taps send one tracking request
     * apiece.
     */
    override fun trackOnItemSelected() {
        viewModelScope.launch(Dispatchers.IO) {
            historyInteractor.send(UpcomingTrackingRequest.TrackSelection)
        }
    }

    /**
     * The refresh request is sent even when a fetch is already running; only the reload below is
     * skipped then.
     */
    override fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            historyInteractor.send(UpcomingRefreshRequest.Refresh)
        }
        // Start loading the first page unless a fetch is already running
        if (fetchJob == null) {
            // Both lists, and the rows shown from them, are cleared before the new fetch, so paging
            // restarts at the first page, old entries are not mixed with the new page and no row
            // is tapped that the cleared list no longer holds.
            items.clear()
            allBookings.clear()
            itemsLiveData.value = items.toList()
            // fetchHistory keeps its job, which keeps a second refresh from starting another
            // fetch until this one ends.
            fetchHistory()
        }
    }
}
