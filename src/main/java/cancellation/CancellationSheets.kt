package cancellation

import android.app.Application
import repository.CancellationReasonsRepository
import tracking.CancellationTrackerImpl

/** The reason list sheet, under the package the history's sheet imports. */
typealias BaseListBottomSheetFragment<T> = cancellationreason.CancellationReasonFragment<T>

/** The typed-reason sheet, under the package the history's sheet imports. */
typealias BaseCustomBottomSheetFragment<T> = app.booking.cancellation.BaseCustomCancellationReasonBottomSheetFragment<T>

/**
 * The reason list of an upcoming prebooking (the history's sheet): the reasons the backend offers for
 * it, a listed one cancels it, "Other reason" and closing go to the history host.
 */
class CancellationReasonListViewModel(
    application: Application,
    reasonsRepository: CancellationReasonsRepository,
    tracker: CancellationTrackerImpl,
    onOtherTextSubmitted: (String?) -> Any?,
    onDismissRequested: suspend () -> Unit,
) : cancellationreason.CancellationReasonListViewModel(application, reasonsRepository, tracker, onOtherTextSubmitted, onDismissRequested)
