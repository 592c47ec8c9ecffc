/*
 * The sheet's field starts from the booking's tip in onShown. Every edit then goes through
 * onValueChanged, which sets the field state and rebuilds the button model that the UI observes.
 * The button's click calls setTip, which posts the amount and, on success, dismisses the sheet.
 */
package elnovia

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.tipping.TipApi
import app.tipping.TipRequest
import booking.Booking
import com.belronex.taxis1010.R
import configuration.ConfigurationRepository
import kotlinx.coroutines.launch
import lf.BookingLocal
import ln.DataResult
import networking.ApiHolder
import networking.NetworkResult

/**
 * The tip sheet of a ride under way: the amount typed (the booking's tip when the sheet opens), the
 * button that keeps it on the booking through the backend, enabled from [MIN_TIP] on, and the sheet's
 * dismissal ([onSetTipDismissed]) once it is kept, closed or cancelled.
 */
class TipOption(
    application: Application,
    private val bookingLocal: BookingLocal,
    private val tipApi: ApiHolder<TipApi>,
    private val configurationRepository: ConfigurationRepository,
    private val onSetTipDismissed: () -> Any?,
) : AndroidViewModel(application) {

    val tipPostTripViewModelState = mutableStateOf(TextFieldValue(""))

    val buttonModelFlow = MutableLiveData<ir.ActionButtonModel>()

    /**
     * Re-read from bookingLocal on each access; any result other than a success gives null.
     */
    private val booking: Booking?
        get() = (bookingLocal.getCurrentBooking() as? DataResult.DataResultSuccess)?.value

    fun onShown() {
        // A tip of 5.0 becomes "5" and 2.50 becomes "2.5", through BigDecimal with trailing zeros
        // stripped; no tip gives an empty field and a disabled button.
        booking?.tip?.amount?.let { onValueChanged(it.toBigDecimal().stripTrailingZeros().toPlainString()) } ?: onValueChanged("")
    }

    /**
     * Rebuilds the button model from the text already in the field.
     */
    fun onResumed() = onValueChanged(tipPostTripViewModelState.value.text)

    fun onCancelled() {
        onSetTipDismissed()
    }

    fun onValueChanged(text: String) {
        // The cursor is put at the end of the new text.
        tipPostTripViewModelState.value = TextFieldValue(text, androidx.compose.ui.text.TextRange(text.length))
        // "0.5" gives 0.5, which is below MIN_TIP, so null; "abc" gives null; "1" gives 1.0 and
        // enables the button.
        val amount = text.toDoubleOrNull()?.takeIf { it >= MIN_TIP }
        buttonModelFlow.value = ir.ActionButtonModel(getApplication<Application>().getString(R.string.generic_save), null, amount != null, false) {
            // The click uses the amount parsed at this edit; a null amount does nothing.
            amount?.let(::setTip)
        }
    }

    private fun setTip(amount: Double) {
        // Prefers bookingId and falls back to id; with no current booking, no request is sent.
        val bookingId = booking?.let { it.bookingId ?: it.id } ?: return
        viewModelScope.launch {
            val request = TipRequest(amount, configurationRepository.getCurrencyCode())
            // Only a success dismisses; on an error the sheet stays open with no message from
            // here.
            if (tipApi.safeCall { tipApi.api.setTip(bookingId, request) } is NetworkResult.Success) onSetTipDismissed()
        }
    }

    private companion object {
        const val MIN_TIP = 1.0
    }
}
