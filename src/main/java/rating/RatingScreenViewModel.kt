package rating

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.booking.FetchAndUpdateCurrentBookingSyncUseCase
import app.ui.components.ActionButtonModel
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.taxis1010.R
import kotlinx.coroutines.launch
import networking.NetworkResult
import pg.FetchAndUpdateResult

/**
 * A rating of the booking [bookingId]: its stars and a comment. Send is enabled once a star is
 * given; a sent rating closes the screen, and one of all [MAX_RATING] stars asks for a store
 * rating as well ([leadsToStorePrompt]).
 */
abstract class RatingScreenViewModel(
    application: Application,
    private val ratingRepository: RatingRepository,
    private val onRatingDismissed: () -> Unit,
    private val refresh: () -> Unit,
    private val storeRatingPrompt: () -> Unit,
) : BaseViewModel(application) {

    var bookingId: String? = null

    val rating = MutableLiveData(0f)

    val comment = mutableStateOf("")

    val sendButton = MutableLiveData(sendButton(0f))

    /** Whether the rating could not be sent. */
    val errorVisible = MutableLiveData(false)

    private fun sendButton(stars: Float) =
        ActionButtonModel(getApplication<Application>().getString(R.string.rating_send), isEnabled = stars > 0f, onClick = ::send)

    fun onRatingChanged(stars: Float) {
        rating.value = stars
        sendButton.value = sendButton(stars)
    }

    fun onCommentChanged(text: String) {
        comment.value = text
    }

    fun send() {
        val stars = rating.value?.toInt() ?: 0
        val bookingId = bookingId
        if (stars <= 0 || bookingId == null) return
        viewModelScope.launch {
            when (ratingRepository.rateBooking(bookingId, stars, comment.value.ifBlank { null })) {
                is NetworkResult.Success -> {
                    refresh()
                    onRatingDismissed()
                    if (leadsToStorePrompt(stars)) storeRatingPrompt()
                }
                is NetworkResult.Error -> errorVisible.value = true
            }
        }
    }

    fun dismiss() = onRatingDismissed()

    companion object {
        const val MAX_RATING = 5

        fun leadsToStorePrompt(stars: Int) = stars >= MAX_RATING
    }
}

/** The rating of a booking of the passenger's: the link's booking, or the pickup sheet's last trip. */
class BookingRatingViewModel(
    application: Application,
    ratingRepository: RatingRepository,
    onRatingDismissed: () -> Unit,
    refresh: () -> Unit,
    storeRatingPrompt: () -> Unit,
) : RatingScreenViewModel(application, ratingRepository, onRatingDismissed, refresh, storeRatingPrompt)

/** The rating of the ride that just ended, in ride tracking: the current booking, read again by its reference. */
class RideTrackingRatingViewModel(
    application: Application,
    ratingRepository: RatingRepository,
    onRatingDismissed: () -> Unit,
    refresh: () -> Unit,
    storeRatingPrompt: () -> Unit,
    fetchAndUpdateCurrentBookingSyncUseCase: FetchAndUpdateCurrentBookingSyncUseCase,
) : RatingScreenViewModel(application, ratingRepository, onRatingDismissed, refresh, storeRatingPrompt) {
    init {
        viewModelScope.launch {
            bookingId = when (val result = fetchAndUpdateCurrentBookingSyncUseCase.fetchAndUpdateBooking()) {
                is FetchAndUpdateResult.Complete -> result.booking.bookingId
                is FetchAndUpdateResult.Partial -> result.booking.bookingId
                FetchAndUpdateResult.Empty -> null
            }
        }
    }
}

/** The store rating prompt: accept opens the app's page in the store; either answer closes it. */
class PlayStoreRatingViewModel(
    application: Application,
    private val goToStore: () -> Unit,
    private val close: () -> Unit,
) : BaseViewModel(application) {

    fun onAccept() {
        close()
        goToStore()
    }

    fun onDecline() = close()
}
