package app.routing

/** The delivery flow's host, as the delivery refs name it. */
typealias DeliveryHost = routing.DeliveryRouter
