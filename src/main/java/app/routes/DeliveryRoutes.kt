package app.routes

/** The delivery form's pickup, which its search goes back to. */
object DeliveryPickupRoute

/** The delivery form's drop-off, which its search goes back to. */
object DeliveryDestinationRoute
