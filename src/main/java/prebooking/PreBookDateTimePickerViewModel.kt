/*
 * Defines the date and time picker view model for prebooking a trip. It passes its dependencies to
 * the shared picker base class. It sets fixed title and subtitle strings from resources once, at
 * construction. When the screen is shown, it publishes an event through the banner messenger. The
 * profile refresh source is not passed to the base and is kept only as that messenger.
 */
package prebooking

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.actions.DateDismissedAdapter
import actions.DatePickerAdapter
import app.actions.OnDateSelectedAdapter
import actions.TimePickerAdapter
import banner.BannerMessenger
import banner.ProfileRefreshSource
import app.bookingdate.PlacedBookingDateSaver
import com.belronex.passengerapp.presentation.base.publish
import com.belronex.taxis1010.R
import core.AppConfig
import datetime.DateTimePickerDefaultsProvider
import datetimepicker.DateTimePickerViewModel
import events.PreBookDateTimePickerShown
import flight.FlightTrackerStarter
import resources.getString
import settings.PrebookSettingsProvider

/**
 * The constructor takes eleven parameters, which is why the long-parameter-list warning is
 * suppressed.
 */
@Suppress("LongParameterList")
class PreBookDateTimePickerViewModel(
    application: Application,
    dateTimePickerDefaultsProvider: DateTimePickerDefaultsProvider,
    appConfig: AppConfig,
    datePickerAdapter: DatePickerAdapter,
    timePickerAdapter: TimePickerAdapter,
    caltaRixStarter: FlightTrackerStarter,
    prebookSettingsProvider: PrebookSettingsProvider,
    bookingDateSaver: PlacedBookingDateSaver,
    profileRefreshSource: ProfileRefreshSource,
    onDateSelectedAdapter: OnDateSelectedAdapter,
    dateDismissedAdapter: DateDismissedAdapter,
) : DateTimePickerViewModel(application, dateTimePickerDefaultsProvider, appConfig, datePickerAdapter, timePickerAdapter, caltaRixStarter, prebookSettingsProvider, bookingDateSaver, onDateSelectedAdapter, dateDismissedAdapter) {

    val bannerMessenger: BannerMessenger = profileRefreshSource

    /**
     * getTitle and getSubtitle return these private holders as MutableLiveData, so callers receive
     * a writable reference.
     */
    private val title = MutableLiveData<String>()

    private val subtitle = MutableLiveData<String>()

    /**
     * Setting value directly requires the main thread, so this view model has to be created there.
     * Observers then receive both strings as soon as they subscribe.
     */
    init {
        title.value = getString(R.string.preBookDateTimePicker_screen_title_preBookTrip)
        subtitle.value = getString(R.string.preBookDateTimePicker_screen_subtitle_preBookTrip)
    }

    override fun onScreenShown() = publish(bannerMessenger, PreBookDateTimePickerShown)

    override fun getTitle(): MutableLiveData<String> = title

    override fun getSubtitle(): MutableLiveData<String> = subtitle
}
