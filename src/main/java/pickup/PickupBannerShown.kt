package pickup

import app.pickup.PickupAction

/** Asks the pickup sheet to show its banner. */
object PickupBannerShown : PickupAction
