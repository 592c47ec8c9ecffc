package com.belronex.core.data.model.offer

/**
 * The kind of offers asked for; its name is the path segment of the offers request.
 */
enum class OfferType {
    standard,
    delivery,
}
