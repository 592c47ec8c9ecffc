package com.belronex.core.data.model.favourites

/** A favourite as the app sends it to the backend to save or change it. */
data class FavouriteRequestBody(
    val personalName: String? = null,
    val type: String? = null,
    val description: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val types: List<String>? = null,
    val dispatchAddressId: String? = null,
)
