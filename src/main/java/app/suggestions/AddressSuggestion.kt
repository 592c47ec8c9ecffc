package app.suggestions

/** An address found by the search, picked by the id its details are fetched under. */
data class AddressSuggestion(val placeId: String)
