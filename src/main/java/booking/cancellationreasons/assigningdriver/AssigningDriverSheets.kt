package booking.cancellationreasons.assigningdriver

/** The assigning-driver reason list and typed-reason sheets: the cancellation sheets. */
typealias BaseAssigningDriverCancellationReasonListBottomSheetFragment<T> = cancellationreason.CancellationReasonFragment<T>

typealias BaseAssigningDriverCustomCancellationReasonBottomSheetFragment<T> = app.booking.cancellation.BaseCustomCancellationReasonBottomSheetFragment<T>
