/*
 * Holds four optional text values for a driver and vehicle display, each null unless a value is
 * passed.
 */
package driverinfo

import com.belronex.passengerapp.presentation.base.OptionalText

data class DriverVehicleInfoViewModel(
    @JvmField val reference: OptionalText<String>? = null,
    @JvmField val driverId: OptionalText<String>? = null,
    @JvmField val plate: OptionalText<String>? = null,
    @JvmField val registrationPlate: OptionalText<String>? = null,
)
