package details

/**
 * What the prebooking details screen shows: while [loadingStateMessage] the booking is loading,
 * [errorStateMessage] when it could not be loaded, and the loaded booking's lines.
 */
data class HistoryPrebookingDetailsUiModel(
    val loadingStateMessage: Boolean = true,
    val errorStateMessage: String? = null,
    val loadedStateMessage: List<String> = emptyList(),
)
