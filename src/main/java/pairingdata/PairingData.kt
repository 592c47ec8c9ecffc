package pairingdata

/** A ride paired with the passenger and paid. */
data class PairingData(val rideId: String)
