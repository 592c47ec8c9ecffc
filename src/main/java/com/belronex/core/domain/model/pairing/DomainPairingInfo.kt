package com.belronex.core.domain.model.pairing

import java.io.Serializable

/** A ride open to pairing, as its code finds it: the driver, the vehicle and the fare. */
data class DomainPairingInfo(
    val id: String,
    val driverName: String,
    val vehicleDescription: String,
    val price: String,
) : Serializable
