package app.history

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import booking.Booking
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.taxis1010.R
import formatting.LocationStatusProvider
import formatting.PriceFormatter
import history.HistoryApi
import kotlinx.coroutines.launch
import kt.getString
import networking.ApiHolder
import networking.NetworkResult

/** Where a ride's details stand. */
enum class LoadState { LOADING, LOADED, ERROR }

/** One ride of the history, read again from the backend by its id. */
class HistoryDetailsViewModel(
    application: Application,
    private val apiHolder: ApiHolder<HistoryApi>,
    private val dateFormatter: LocationStatusProvider,
    private val timeFormatter: LocationStatusProvider,
    private val priceFormatter: PriceFormatter,
    private val goToPricing: (booking.Pricing) -> Unit,
) : BaseViewModel(application) {

    val mutableBookingLiveData = MutableLiveData<Booking?>()
    val loadState = MutableLiveData(LoadState.LOADING)
    val resultLiveData = MutableLiveData<Booking?>()
    private var bookingId: String? = null
    val errorText: String get() = getString(R.string.history_screen_text_error)

    fun setLoadState(state: LoadState) = loadState.postValue(state)

    /** Drops the failure shown for an earlier booking. */
    fun clearErrorHandling(error: Throwable?) {
        if (loadState.value == LoadState.ERROR) loadState.value = LoadState.LOADING
    }

    fun loadBookingDetails(id: String) {
        bookingId = id
        viewModelScope.launch {
            when (val result = apiHolder.safeCall { apiHolder.api.fetchBooking(id) }) {
                is NetworkResult.Success -> result.value?.let { updateHistoryDetailsSuspend(it) } ?: setLoadState(LoadState.ERROR)
                is NetworkResult.Error -> setLoadState(LoadState.ERROR)
            }
        }
    }

    /** The ride as loaded: shown, and kept as the result. */
    fun updateHistoryItem(ride: Booking): Booking {
        mutableBookingLiveData.postValue(ride)
        setLoadState(LoadState.LOADED)
        return ride
    }

    /** Coming back to the screen reads the ride again. */
    fun onResumed() {
        bookingId?.let { if (loadState.value == LoadState.LOADED) loadBookingDetails(it) }
    }

    /** The ride's fees open, when its price has any. */
    fun showFees(ride: Booking) = ride.pricing?.takeIf { !it.fees.isNullOrEmpty() }?.let(goToPricing)

    /** The lines the screen shows: when, from, stops, to, status and price. */
    fun lines(ride: Booking): List<String> = listOfNotNull(
        ride.pickupTime?.let { "${dateFormatter.format(it)} ${timeFormatter.format(it)}" },
        ride.pickupAddress?.description,
    ) + ride.stops.orEmpty().mapNotNull { it.description } + listOfNotNull(
        ride.dropOffAddress?.description,
        ride.status.name,
        ride.pricing?.totalPrice?.let { priceFormatter.format(it, getApplication<Application>().getString(R.string.currency_code)) },
    )
}
