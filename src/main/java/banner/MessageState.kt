package banner

import message.MessageContent

/** How a message of the pickup sheet is shown. */
enum class MessageType {
    Info,
    Warning,
    PassengerMessageInfo,
    PassengerMessageWarning,
    PassengerMessageError,
    Positive,
}

/** The message the pickup sheet shows, if any, and its kind. */
data class MessageState(val content: MessageContent?, val type: MessageType)
