package com.belronex.core.data.model.offer

/**
 * Whose fleet an offer comes from, as the backend names it.
 */
enum class FleetType {
    standard,
    partner,
}
