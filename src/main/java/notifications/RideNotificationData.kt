package notifications

/**
 * What a ride notification shows: title and text, the tag it replaces, the link its tap opens,
 * its colour and how long it stays shown (milliseconds).
 */
data class RideNotificationData(
    val title: String?,
    val text: String?,
    val tag: String?,
    val url: String?,
    val color: String?,
    val whenMillis: Long?,
)
