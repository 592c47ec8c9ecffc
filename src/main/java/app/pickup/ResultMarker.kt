package app.pickup

// Payload-free event that asks the booking screen to reset
object ResultMarker
