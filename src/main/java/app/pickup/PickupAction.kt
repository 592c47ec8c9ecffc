package app.pickup

/** What the pickup sheet is asked to do through its banner events. */
interface PickupAction
