package passenger

// Message item model

data class DomainPassengerMessage(
    val level: TipOption,
    val title: String,
    val text: String,
)
