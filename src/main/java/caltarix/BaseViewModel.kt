package caltarix

import analytics.Analytics
import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.result.DataResultSuccess
import app.validation2.TrimmedValueValidator
import com.belronex.taxis1010.R
import configuration.ConfigurationRepository
import flag.BooleanFlagSink
import icons.CardIcon
import kotlinx.coroutines.launch
import navigation.Navigator
import passenger.placebooking.BookingFlight
import result.DataResult
import settings.LanguageSupportImpl
import settings.Preferences
import strings.resolve
import tracking.EventTracker
import uistate.ActionButtonModel
import uistate.ContentFieldModel
import uistate.ScreenState
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * The flight info dialog's state: its title bar, the airline, flight number, time and terminal
 * fields and the submit button, enabled while the flight number passes [validator]. Submitting
 * hands the flight to [flightSubmitted], closes the dialog and tells the screen under it
 * ([submitted]); cancelling closes it alone.
 */
abstract class BaseViewModel(
    app: Application,
    navigator: Navigator?,
    private val validator: TrimmedValueValidator,
    analytics: Analytics?,
    eventTracker: EventTracker?,
    preferences: Preferences?,
    languageSupport: LanguageSupportImpl?,
    liveEvent: BooleanFlagSink?,
    configurationRepository: ConfigurationRepository,
    private val timePicker: suspend (ZonedDateTime?) -> Any?,
    private val flightSubmitted: (BookingFlight) -> Unit,
    private val submitted: () -> Unit,
    private val dismissed: () -> Unit,
) : com.belronex.passengerapp.presentation.base.BaseViewModel(app) {

    val screenState = MutableLiveData<ScreenState>()
    val airlineField = mutableStateOf(ContentFieldModel())
    val numberField = mutableStateOf(ContentFieldModel())
    val timeField = mutableStateOf(ContentFieldModel())
    val terminalField = mutableStateOf(ContentFieldModel())
    val submitButton = MutableLiveData<ActionButtonModel>()

    /** The flight's time picked, which the time field shows. */
    private var time: ZonedDateTime? = null

    abstract fun showConnectionBanner()

    abstract fun showServerBanner()

    abstract fun showInfoBanner()

    /** The title bar: the dialog's title and its close button. */
    fun loadTrackerData() =
        screenState.postValue(ScreenState(resolve(R.string.flight_tracker_title), CardIcon(R.drawable.ic_clear, resolve(R.string.flight_tracker_close), onClick = ::onDialogCancelled)))

    /** The submit button, as the flight number typed allows. */
    fun setupData() = submitButton.postValue(
        ActionButtonModel(resolve(R.string.flight_tracker_submit), isEnabled = validator.validate(numberField.value.value) is DataResultSuccess, onClick = ::submit)
    )

    fun onDialogCancelled() = dismissed()

    fun onAirlineChanged(text: String) = airlineField.run { value = value.copy(value = text) }

    fun onAirlineCleared() = onAirlineChanged("")

    fun onNumberChanged(text: String) {
        numberField.run { value = value.copy(value = text) }
        setupData()
    }

    fun onNumberCleared() = onNumberChanged("")

    fun onTerminalChanged(text: String) = terminalField.run { value = value.copy(value = text) }

    fun onTerminalCleared() = onTerminalChanged("")

    /** The time field's icon: the time picker opens, and the time picked shows in the field. */
    fun onTimeChanged() {
        viewModelScope.launch {
            val picked = (timePicker(time) as? DataResult.Success<*>)?.value as? ZonedDateTime ?: return@launch
            time = picked
            timeField.run { value = value.copy(value = picked.format(DateTimeFormatter.ofPattern("HH:mm"))) }
        }
    }

    private fun submit() {
        val number = validator.validate(numberField.value.value) as? DataResultSuccess ?: return
        onSubmitted(
            BookingFlight(airlineField.value.value.trim().ifEmpty { null }, number.data, time?.toOffsetDateTime()?.toString(), terminalField.value.value.trim().ifEmpty { null })
        )
    }

    /** The flight typed is handed on, the dialog closes and the screen under it is told. */
    protected open fun onSubmitted(flight: BookingFlight) {
        flightSubmitted(flight)
        dismissed()
        submitted()
    }
}
