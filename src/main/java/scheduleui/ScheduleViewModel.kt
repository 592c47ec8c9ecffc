package scheduleui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import messaging.BannerMessenger
import profile.ProfileRefreshSource

/**
 * The booking's schedule step: dismissing its confirmation and asking for a typed cancellation
 * reason go to the booking coordinator (ScreenViewModelFactories.createScheduleViewModel).
 */
class ScheduleViewModel(
    application: Application,
    val onConfirmationDismissed: suspend () -> Any?,
    val goToCustomCancellationReason: (String) -> Unit,
    val scheduleRepository: repository.BookingRepository,
    val profileRefreshSource: ProfileRefreshSource,
    val errorReporter: BannerMessenger,
) : AndroidViewModel(application)
