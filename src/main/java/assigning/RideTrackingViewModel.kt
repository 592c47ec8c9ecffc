package assigning

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.booking.FetchAndUpdateCurrentBookingAsyncUseCase
import app.booking.FetchAndUpdateCurrentBookingSyncUseCase
import booking.Booking
import com.belronex.passengerapp.presentation.base.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import lf.BookingLocal
import pg.FetchAndUpdateResult
import result.DataResult

/**
 * A ride tracking page's view model: it follows the current booking while its page is on screen. The
 * backend's current booking becomes the device's stored one, which is shown at once and refreshed by
 * its reference every few seconds while the page is not paused; each booking that differs from the
 * last is handed on, and when its state changes, the page of the new state is asked for ([updateStep]).
 */
abstract class RideTrackingViewModel(
    application: Application,
    private val fetchAndUpdateCurrentBookingAsyncUseCase: FetchAndUpdateCurrentBookingAsyncUseCase,
    private val fetchAndUpdateCurrentBookingSyncUseCase: FetchAndUpdateCurrentBookingSyncUseCase,
    private val bookingLocal: BookingLocal,
    private val bookingRepository: repository.BookingRepository,
    private val updateStep: suspend () -> Any?,
) : BaseViewModel(application) {

    val bookingLiveData = MutableLiveData<Booking>()

    val booking: Booking?
        get() = bookingLiveData.value

    private var tracking: Job? = null

    private var paused = false

    fun start() {
        tracking?.cancel()
        tracking = viewModelScope.launch {
            (bookingRepository.fetchBooking() as? DataResult.Success)?.let { bookingLocal.saveBooking(it.value) }
            show(fetchAndUpdateCurrentBookingAsyncUseCase.fetchAndUpdateBooking())
            while (isActive) {
                delay(REFRESH_MILLIS)
                if (!paused) show(fetchAndUpdateCurrentBookingSyncUseCase.fetchAndUpdateBooking())
            }
        }
    }

    fun reset() {
        tracking?.cancel()
        tracking = null
    }

    open fun pause() {
        paused = true
    }

    /** Following resumes; a page that has not started following starts now. */
    open fun resume() {
        paused = false
        if (tracking == null) start()
    }

    fun onPaused() = pause()

    fun onResumed() = resume()

    private suspend fun show(result: FetchAndUpdateResult) {
        val booking = when (result) {
            is FetchAndUpdateResult.Complete -> result.booking
            is FetchAndUpdateResult.Partial -> result.booking
            FetchAndUpdateResult.Empty -> return
        }
        val previous = this.booking
        if (booking == previous) return
        bookingLiveData.value = booking
        onBooking(booking)
        if (previous != null && previous.status != booking.status) updateStep()
    }

    /** What the page makes of each booking it is handed. */
    protected open fun onBooking(booking: Booking) = Unit

    companion object {
        const val REFRESH_MILLIS = 3_000L
    }
}
