package push

/**
 * A push message as the messaging service reads it: the collapse key as its id, its text, data,
 * colour, how long it stays shown (milliseconds) and the link that its tap opens.
 */
data class PushNotification(
    val messageId: String,
    val title: String?,
    val message: String?,
    val data: Map<String, String>,
    val notificationColor: String?,
    val eventAt: Long?,
    val actionLink: String?,
)
