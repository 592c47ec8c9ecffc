package callsheet

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import cards.CardItem
import com.belronex.core.result.EmptyResult
import com.belronex.passengerapp.presentation.base.BaseBottomSheetFragment
import lf.BookingLocal
import ln.DataResult

/** The bottom sheet base under the name the call sheet extends. */
typealias CallBottomSheetBase<T> = BaseBottomSheetFragment<T>

/**
 * The call sheet: call the tracked booking's driver, at the number the stored booking holds, or
 * support ([optionItem]); leaving the sheet is told to the host.
 */
class CallViewModel(
    application: Application,
    private val bookingLocal: BookingLocal,
    private val callSupport: () -> EmptyResult,
    private val callDriver: (String) -> EmptyResult,
    private val onCallDismissed: () -> Any?,
) : AndroidViewModel(application) {

    val optionItem = MutableLiveData<CardItem>()

    /** The driver's number; null while none is known. */
    val driverNumber = MutableLiveData<String?>()

    fun loadDriverNumber() = driverNumber.postValue((bookingLocal.getCurrentBooking() as? DataResult.DataResultSuccess)?.value?.driverPhone)

    fun callDriver() = driverNumber.value?.let(callDriver)

    fun callSupport() = callSupport.invoke()

    fun cancel() {
        onCallDismissed()
    }
}

/** Loads what the sheet offers: the driver's number. */
fun CallViewModel.loadCallSupport() = loadDriverNumber()

/** The support option's tap: call support. */
class CallSupportClickHandler(private val viewModel: CallViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.callSupport()
    }
}
