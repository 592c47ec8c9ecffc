package navigation

/** The assigning-driver cancellation sheets' refs, under the names their view models import. */
typealias ReasonListEndRideRef = app.actions.EndRef

typealias CustomCancellationReasonRef = app.actions.GoToCustomCancellationReasonRef

typealias CustomReasonEndRideRef = app.actions.EndRefC
