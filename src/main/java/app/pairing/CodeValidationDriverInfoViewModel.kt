package app.pairing

import com.belronex.passengerapp.presentation.base.OptionalText

// Driver details shown while a pairing code is validated.
data class CodeValidationDriverInfoViewModel(
    val driverImageUrl: String? = null,
    val driverName: OptionalText<String>? = null,
    val vehicleDescription: OptionalText<String>? = null,
)
