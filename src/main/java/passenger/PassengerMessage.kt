package passenger

// Message item model

data class DomainPassengerMessage(
    val level: PassengerMessageLevel,
    val title: String,
    val text: String,
)

/** How urgent a passenger message is. */
enum class PassengerMessageLevel { Info, Warning, Error }

/** A message for the passenger from their session. */
typealias PassengerMessage = DomainPassengerMessage
