package events

import selection.ReasonSelection

/** Analytics events of cancelling a ride with a driver: the reason given while picking up or dropping off. */
data class TipState(val reason: ReasonSelection)

data class DroppingOffSubmission(val reason: ReasonSelection)

/** The reason list was shown while picking up or dropping off. */
object PickupRefreshAction

object DropoffRefreshAction

/** The typed-reason sheet was shown while picking up or dropping off. */
object CustomPickupRefreshAction

object CustomDropoffRefreshAction

/** A reason given while the booking waits for its confirmation; the messenger's listener cancels the booking with it. */
data class CancellationReasonSubmitted(val reason: model.CancellationReason)

/** The waiting-confirmation reason list, or its typed-reason sheet, was shown again. */
object RefreshCancellationReasonList

object RefreshCustomCancellationReason
