package cancellation

/** The typed-reason view model, under the package the assigning-driver sheet imports. */
typealias CustomCancellationReasonViewModel = cancellationreason.CustomCancellationReasonBaseViewModel
