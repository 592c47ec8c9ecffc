/*
 * Gson-mapped airport pickup setting, where canSkip reads as false when the JSON omits it.
 */
package com.belronex.core.data.model.configuration

import com.google.gson.annotations.SerializedName

data class AirportPickupSettings(
    @field:SerializedName("canSkip")
    val canSkip: Boolean = false
)
