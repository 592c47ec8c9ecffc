package com.belronex.core.data.model.configuration

import ac.b_2

/**
 * Airport pickup settings; when the key is absent, canSkip falls back to false.
 */
data class AirportPickupSettings(
    @field:b_2("canSkip")
    val canSkip: Boolean = false
)
