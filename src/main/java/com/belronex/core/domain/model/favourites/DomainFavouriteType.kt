package com.belronex.core.domain.model.favourites

/**
 * The kind of a favourite place.
 */
enum class DomainFavouriteType {
    HOME,
    WORK,
    CUSTOM,
}
