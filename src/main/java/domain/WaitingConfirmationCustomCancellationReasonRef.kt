package domain

/** The typed-reason sheet's step once the reason is handed on, while the booking waits for its confirmation: the end of ride tracking. */
typealias WaitingConfirmationCustomCancellationReasonRef = app.actions.EndRideRefTwo
