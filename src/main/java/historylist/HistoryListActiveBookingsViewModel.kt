package historylist

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ah.BannerMessenger
import ah.ProfileRefreshSource
import app.actions.EndHistoryRef
import app.actions.GoToHistoryDetailsRef
import app.actions.GoToHistoryPrebookingDetailsRef
import app.actions.GoToElnoViaRef
import app.history.listpage.HistoryListPageViewModel
import bc.ItemFormatter
import com.belronex.taxis1010.R
import ff.PromoCodeRepository
import ir.EmptyState
import jc.ActiveRefreshRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kt.getString
import lm.NavigationProvider
import lm.ResourceProvider
import o8.AnalyticsTracker
import ti.ActiveBookingsSource

class HistoryListActiveBookingsViewModel(
    application: Application,
    promoInteractor: PromoCodeRepository,
    historyInteractor: ProfileRefreshSource,
    activeBookingInteractor: ActiveBookingsSource,
    getRideDetails: NavigationProvider,
    getActiveBookingDetails: ItemFormatter,
    getQueuesList: ResourceProvider,
    cancelRideByRecipientInteractor: AnalyticsTracker,
    resendRideByRecipientEmailInteractor: EndHistoryRef,
    analyticsTracker: GoToHistoryDetailsRef,
    navigationProvider: GoToHistoryPrebookingDetailsRef,
    resourceProvider: GoToElnoViaRef,
) : HistoryListPageViewModel(
    application = application,
    bookingsSource = activeBookingInteractor,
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
     * The same injected instance, held through its BannerMessenger type so refresh requests can be
     * sent to it.
     */
    private val historyInteractor: BannerMessenger = historyInteractor

    private val itemsLiveData = MutableLiveData<EmptyState>()

    /**
     * The empty-state item is set once at construction and is never changed by this class.
     */
    init {
        itemsLiveData.value = EmptyState(
            imageRes = R.drawable.ic_booking_empty,
            message = this.getString(R.string.history_screen_text_activeEmpty),
        )
    }

    override fun getItemsLiveData(): MutableLiveData<EmptyState> {
        return itemsLiveData
    }

    /**
     * Item selection is deliberately not tracked for active bookings.
     */
    override fun trackOnItemSelected() = Unit

    /**
     * Only sends a refresh request; unlike the upcoming list it does not restart pagination here.
     */
    override fun refresh() {
        // Runs off the main thread so the handler may block without stalling the UI.
        viewModelScope.launch(Dispatchers.IO) {
            historyInteractor.handle(ActiveRefreshRequest.Refresh)
        }
    }
}
