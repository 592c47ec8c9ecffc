package app.email

/** What the prebooking confirmation's summary shows, each part as its text; blank for a part not set. */
data class AddressUiModel(
    val pickup: String = "",
    val stops: List<String> = emptyList(),
    val destination: String = "",
    val date: String = "",
    val vehicle: String = "",
)
