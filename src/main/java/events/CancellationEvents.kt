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
