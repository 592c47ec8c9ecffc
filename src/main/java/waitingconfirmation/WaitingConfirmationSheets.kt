package waitingconfirmation

/** The waiting-confirmation reason list and typed-reason sheets: the cancellation sheets. */
typealias WaitingConfirmationBottomSheetFragment<T> = cancellationreason.CancellationReasonFragment<T>

typealias WaitingConfirmationCustomBottomSheetFragment<T> = app.booking.cancellation.BaseCustomCancellationReasonBottomSheetFragment<T>
