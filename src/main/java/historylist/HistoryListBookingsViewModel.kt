package historylist

import android.app.Application
import androidx.activity.i0_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ah.BannerMessenger
import ah.ProfileRefreshSource
import app.actions.EndHistoryAltRef
import app.actions.GoToHistoryDetailsRef2
import app.actions.GoToHistoryPrebookingDetailsRef2
import app.actions.GoToElnoViaRef2
import app.history.listpage.HistoryListPageViewModel
import bc.ItemFormatter
import com.belronex.taxis1010.R
import ff.PromoCodeRepository
import ir.EmptyState
import jc.BookingRefreshRequest
import jc.BookingTrackingRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kt.getString
import lm.ResourceProvider
import o8.AnalyticsTracker
import ti.BookingsSource

class HistoryListBookingsViewModel(
    application: Application,
    promoInteractor: PromoCodeRepository,
    historyInteractor: ProfileRefreshSource,
    bookingInteractor: BookingsSource,
    getRideDetails: i0_2,
    getActiveBookingDetails: ItemFormatter,
    getQueuesList: ResourceProvider,
    cancelRideByRecipientInteractor: AnalyticsTracker,
    resendRideByRecipientEmailInteractor: EndHistoryAltRef,
    analyticsTracker: GoToHistoryDetailsRef2,
    navigationProvider: GoToHistoryPrebookingDetailsRef2,
    resourceProvider: GoToElnoViaRef2,
) : HistoryListPageViewModel(
    application = application,
    bookingsSource = bookingInteractor,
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
     * Shown when there are no past bookings; set once at construction.
     */
    init {
        itemsLiveData.value = EmptyState(
            imageRes = R.drawable.ic_booking_empty,
            message = this.getString(R.string.history_screen_text_historyEmpty),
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
            historyInteractor.handle(BookingTrackingRequest.TrackSelection)
        }
    }

    /**
     * Only sends a refresh request; the loaded list and pagination are left as they are.
     */
    override fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            historyInteractor.handle(BookingRefreshRequest.Refresh)
        }
    }
}
