package historylist

import android.app.Application
import androidx.activity.i0_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ah.BannerMessenger
import ah.ProfileRefreshSource
import app.actions.EndPrebookingRef
import app.actions.GoToHistoryDetailsRef3
import app.actions.GoToHistoryPrebookingDetailsRef3
import app.actions.GoToElnoViaRef3
import app.history.listpage.HistoryListPageViewModel
import bc.ItemFormatter
import com.belronex.taxis1010.R
import ff.PromoCodeRepository
import ir.EmptyState
import jc.UpcomingRefreshRequest
import jc.UpcomingTrackingRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kt.getString
import lm.ResourceProvider
import o8.AnalyticsTracker
import ti.UpcomingBookingsSource

class HistoryListUpcomingBookingsViewModel(
    application: Application,
    promoInteractor: PromoCodeRepository,
    historyInteractor: ProfileRefreshSource,
    upcomingBookingsSource: UpcomingBookingsSource,
    getRideDetails: i0_2,
    getActiveBookingDetails: ItemFormatter,
    getQueuesList: ResourceProvider,
    cancelRideByRecipientInteractor: AnalyticsTracker,
    resendRideByRecipientEmailInteractor: EndPrebookingRef,
    analyticsTracker: GoToHistoryDetailsRef3,
    navigationProvider: GoToHistoryPrebookingDetailsRef3,
    resourceProvider: GoToElnoViaRef3,
) : HistoryListPageViewModel(
    application = application,
    bookingsSource = upcomingBookingsSource,
    resourceProvider = getQueuesList,
    analyticsTracker = cancelRideByRecipientInteractor,
    resourceUtils = getRideDetails,
    itemFormatter = getActiveBookingDetails,
    promoCodeRepository = promoInteractor,
    goToHistoryDetails = analyticsTracker,
    goToHistoryPrebookingDetails = navigationProvider,
    goToElnoVia = resourceProvider,
    endHistorySource = resendRideByRecipientEmailInteractor,
) {
    /**
     * The same injected instance, held through its BannerMessenger type so tracking and refresh
     * requests can be sent to it.
     */
    private val historyInteractor: BannerMessenger = historyInteractor

    private val itemsLiveData = MutableLiveData<EmptyState>()

    /**
     * Upcoming bookings use a calendar image rather than the booking icon of the other lists.
     */
    init {
        itemsLiveData.value = EmptyState(
            imageRes = R.drawable.ic_calendar,
            message = this.getString(R.string.history_screen_text_upcomingEmpty),
        )
    }

    override fun getItemsLiveData(): MutableLiveData<EmptyState> {
        return itemsLiveData
    }

    /**
     * Each selection launches a separate coroutine, so rapid taps send one tracking request
     * apiece.
     */
    override fun trackOnItemSelected() {
        viewModelScope.launch(Dispatchers.IO) {
            historyInteractor.handle(UpcomingTrackingRequest.TrackSelection)
        }
    }

    /**
     * The refresh request is sent even when a fetch is already running; only the reload below is
     * skipped then.
     */
    override fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            historyInteractor.handle(UpcomingRefreshRequest.Refresh)
        }
        // Start loading the first page unless a fetch is already running
        if (historyFetchJob == null) {
            // Pagination restarts with a first page of 2 items.
            resetPagination(initialPageSize = 2)
            // Both lists are cleared before the new fetch so old entries are not mixed with the
            // new page.
            bookingsList.clear()
            rawBookingsList.clear()
            // Storing the job is what keeps a second refresh from starting another fetch until
            // this one's reference is cleared.
            historyFetchJob = viewModelScope.launch(Dispatchers.IO) { fetchRideData(this) }
        }
    }
}
