/*
 * ViewModel for the active-bookings history page, built on HistoryListPageViewModel with
 * ActiveBookingsSource as its history repository. It keeps an empty-state LiveData that is set
 * once at construction. On refresh it sends ActiveRefreshRequest.Refresh through BannerMessenger,
 * and selecting an item triggers nothing here.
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
import jc.ActiveRefreshRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kt.getString
import ti.ActiveBookingsSource

class HistoryListActiveBookingsViewModel(
    application: Application,
    promoInteractor: CurrencyRepository,
    historyInteractor: BannerMessenger,
    activeBookingInteractor: ActiveBookingsSource,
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
    historyRepository = activeBookingInteractor,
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
     * Kept as a property because constructor parameters can't be read from member functions such
     * as refresh.
     */
    private val historyInteractor: BannerMessenger = historyInteractor

    private val emptyState = MutableLiveData<EmptyState>()

    init {
        // LiveData.setValue must run on the main thread, so this ViewModel has to be created
        // there, and the value never changes afterwards.
        emptyState.value = EmptyState(
            imageRes = R.drawable.ic_booking_empty,
            message = this.getString(R.string.history_screen_text_activeEmpty),
        )
    }

    override fun getItemsLiveData(): MutableLiveData<EmptyState> {
        return emptyState
    }

    /**
     * Selecting an active booking sends no tracking request.
     */
    override fun trackOnItemSelected() = Unit

    override fun refresh() {
        // The send runs on Dispatchers.IO inside viewModelScope, so refresh returns at once, each
        // call sends its own request, and pending sends stop when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            historyInteractor.send(ActiveRefreshRequest.Refresh)
        }
    }
}
