/*
 * Loads a person's ride history page by page from the repository and turns each booking into a
 * list item with formatted date, time, addresses, stops and price. A fetch runs as a coroutine
 * whose job is kept in fetchJob, so scroll-triggered requests are ignored while one is running.
 * Each result appends to both the booking list and the item list and publishes a copy of the items
 * to observers. The page's shown state is switched through setViewState. Tapping an item looks its
 * booking up again and routes it to one of the injected callbacks, chosen by the ride's status.
 */
package app.history.listpage

import address.AddressCleanerImpl
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import bookings.Booking
import bookings.BookingStatus
import bookings.isCancelled
import bookings.isFinished
import bookings.isInProgress
import com.belronex.taxis1010.R
import model.ErrorState
import com.belronex.passengerapp.presentation.base.BaseViewModel
import currency.CurrencyRepository
import datetime.TimeFormatterImpl
import formatting.AddressCleaner
import formatting.LocationStatusProvider
import formatting.PriceFormatter
import formatting.PriceFormatterImpl
import history.HistoryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.bookings.BookingsResult
import rideitem.RideItem
import rideitem.RideItemsState
import historylist.HistoryListUpcomingBookingsViewModel

abstract class HistoryListPageViewModel(
    application: Application,
    val historyRepository: HistoryRepository,
    priceFormatter: PriceFormatterImpl,
    addressCleaner: AddressCleanerImpl,
    val dateFormatter: LocationStatusProvider,
    timeFormatter: TimeFormatterImpl,
    val currencyRepository: CurrencyRepository,
    val onPrimaryAction: (Booking) -> Any?,
    val onSecondaryAction: (Booking) -> Any?,
    val onBookingSelected: suspend (Booking) -> Any?,
    val onFallback: () -> Any?
) : BaseViewModel(application) {

    /**
     * The constructor's concrete formatters are kept here under their interface types. The time
     * formatter is typed the same as dateFormatter.
     */
    val priceFormatter: PriceFormatter = priceFormatter
    val addressCleaner: AddressCleaner = addressCleaner
    val timeFormatter: LocationStatusProvider = timeFormatter

    /**
     * Kept in step with allBookings: each fetch appends to both, and the item click handler
     * indexes into this list.
     */
    protected val items = ArrayList<RideItem>()
    protected val allBookings = ArrayList<Booking>()
    internal val itemsLiveData = MutableLiveData<List<RideItem>>()
    var hasMorePages = false

    /**
     * Starts empty and is filled in the background by init. Each page's prices are formatted with
     * whatever code this holds when that page is mapped.
     */
    protected var currencyCode = ""
    /**
     * Non-null while a fetch is running and reset to null when it ends, whether it succeeded or
     * failed. fetchNextPage uses it to skip overlapping requests.
     */
    var fetchJob: Job? = null
    /**
     * Run on the main thread after every fetch finishes, on both success and failure.
     */
    var pendingCallback: (() -> Unit)? = null

    init {
        viewModelScope.launch(Dispatchers.IO) {
            currencyCode = currencyRepository.fetchCurrencyCode()
        }
    }

    protected abstract fun getItemsLiveData(): MutableLiveData<RideItemsState>

    abstract fun trackOnItemSelected()

    /** What the page shows: the list, loading, a failure, or that it is empty (one at a time). */
    val isLoading = MutableLiveData(true)
    val hasError = MutableLiveData(false)
    val isEmpty = MutableLiveData(false)
    val hasItems = MutableLiveData(false)
    val errorState = MutableLiveData<ErrorState?>()

    /** 0 shows the list, 1 the failure, 2 loading, 3 the empty page. */
    fun setViewState(state: Int) {
        // postValue is used so this can be called from the fetch coroutine; exactly one of the
        // four flags ends up true for states 0 to 3.
        hasItems.postValue(state == 0)
        hasError.postValue(state == 1)
        isLoading.postValue(state == 2)
        isEmpty.postValue(state == 3)
        errorState.postValue(if (state == 1) ErrorState(R.string.history_screen_text_error, R.drawable.ic_error) else null)
    }

    /** The list was scrolled to its end ([reached]) or away from it. */
    fun onEndReached(reached: Boolean) = fetchNextPage(reached)

    /** Loads the next page when asked to, if there is one and no page is loading. */
    fun fetchNextPage(loadMore: Boolean) {
        // All three conditions must hold. hasMorePages stays false until a fetch reports a page
        // that is not the last, so the first page has to be loaded by calling fetchHistory
        // directly.
        if (loadMore && hasMorePages && fetchJob == null) fetchHistory()
    }

    fun fetchHistory() {
        // The page index comes from how many items are already loaded. For example, 100 items
        // gives 100 / 50 = page 2, and 0 items gives page 0.
        fetchJob = viewModelScope.launch {
            // pages hold 50 bookings each
            when (val result = historyRepository.fetchBookings(items.size / 50)) {
                is BookingsResult.Bookings -> {
                    // The empty page is shown only when this page and every earlier one held no
                    // bookings. An empty later page keeps the list visible.
                    if (result.bookings.isEmpty() && allBookings.isEmpty()) {
                        setViewState(3)
                    } else {
                        setViewState(0)
                    }

                    // Address descriptions are cleaned in place on the booking objects. The item
                    // mapping below reads from result.bookings, which holds the same objects, so
                    // it sees the cleaned text.
                    val cleaned = result.bookings.map { booking ->
                        booking.pickupAddress?.let {
                            it.description = addressCleaner.clean(it.description)
                        }
                        booking.dropOffAddress?.let {
                            it.description = addressCleaner.clean(it.description)
                        }
                        booking
                    }

                    allBookings.addAll(cleaned)

                    val ridesItems = result.bookings.map { booking ->
                        val pickupDate = booking.pickupTime?.let { dateFormatter.format(it) }.orEmpty()
                        val pickupTime = booking.pickupTime?.let { timeFormatter.format(it) }.orEmpty()
                        // statuses at ordinal 9 and 11 are treated like finished rides
                        val statusOrdinal = booking.status?.ordinal
                        val rideNotActive = isFinished(booking) || (booking.status?.let { isCancelled(it) } == true) ||
                                statusOrdinal == 9 || statusOrdinal == 11

                        // Finished, cancelled and the other inactive rides show no pickup address
                        // (null). Active rides without an address get an empty string instead.
                        val pickup = if (rideNotActive) null else booking.pickupAddress?.description.orEmpty()
                        val dropoff = booking.dropOffAddress?.description
                        val isInProgress = isInProgress(booking)

                        val totalPrice = when {
                            isInProgress -> ""
                            // The price is left blank for rides in progress, for bookings without
                            // pricing, and for a total of exactly 0.0.
                            booking.pricing == null || booking.pricing?.totalPrice == 0.0 -> ""
                            else -> booking.pricing?.totalPrice?.let { priceFormatter.format(it, currencyCode) } ?: ""
                        }

                        // Keeps only stop descriptions that are present and not empty. With no
                        // stops at all, the result is an empty list.
                        val stops = booking.stops?.mapNotNull { it.description }?.filter { it.isNotEmpty() }.orEmpty()
                        val status = booking.status ?: BookingStatus.UNKNOWN
                        // The confirmation flag can only be true on the upcoming bookings
                        // subclass; on other pages it is always false.
                        val showVehicleInfo = booking.requiresConfirmation == true &&
                                this@HistoryListPageViewModel is HistoryListUpcomingBookingsViewModel
                        RideItem(
                            tripId = booking.id,
                            pickupTime = pickupTime,
                            pickupDate = pickupDate,
                            pickupAddress = pickup,
                            dropoffAddress = dropoff,
                            stops = stops,
                            isInProgress = isInProgress,
                            totalPrice = totalPrice,
                            status = status,
                            driver = booking.driver,
                            isConfirmationRequired = showVehicleInfo
                        ) { reasonId ->
                            trackOnItemSelected()
                            // The click position is looked up in the shared items list. Nothing
                            // happens if that item has no trip id or its booking is no longer in
                            // allBookings.
                            val bookingId = items[reasonId].tripId ?: return@RideItem
                            val booking = allBookings.find { it.id == bookingId } ?: return@RideItem
                            viewModelScope.launch(Dispatchers.IO) {
                                val selectedStatusOrdinal = booking.status?.ordinal
                                when {
                                    // The first matching branch wins. A ride in progress goes to
                                    // onBookingSelected, inactive rides go to onPrimaryAction, and
                                    // scheduled rides go to onFallback or onSecondaryAction
                                    // depending on whether they need confirmation. A booking that
                                    // matches none of these does nothing.
                                    isInProgress(booking) -> {
                                        viewModelScope.launch(Dispatchers.IO) {
                                            onBookingSelected.invoke(booking)
                                        }
                                    }
                                    isFinished(booking) || (booking.status?.let { isCancelled(it) } == true) ||
                                            (selectedStatusOrdinal == 9 || selectedStatusOrdinal == 11) -> {
                                        onPrimaryAction.invoke(booking)
                                    }
                                    booking.pickupTime != null && !isFinished(booking) -> {
                                        if (booking.requiresConfirmation == true) {
                                            onFallback.invoke()
                                        } else {
                                            onSecondaryAction.invoke(booking)
                                        }
                                    }
                                }
                            }
                        }
                    }

                    items.addAll(ridesItems)
                    // A copy is posted, so later appends to items do not change a list that
                    // observers already hold.
                    itemsLiveData.postValue(items.toList())
                    // Set only after the new items are added. This means the next end-of-list
                    // event asks for the page that follows.
                    hasMorePages = !result.isLastPage

                    fetchJob = null
                    viewModelScope.launch(Dispatchers.Main) {
                        pendingCallback?.invoke()
                    }
                }
                is BookingsResult.Error -> {
                    // Items that were already loaded are kept. The page switches to the failure
                    // view, and a later scroll to the end can try again, because fetchJob is
                    // cleared and hasMorePages keeps its last value.
                    setViewState(1)
                    fetchJob = null

                    viewModelScope.launch(Dispatchers.Main) {
                        pendingCallback?.invoke()
                    }
                }
            }
        }
    }
}
