package message

import androidx.annotation.DrawableRes

/** The icon at the end of a message. */
data class MessageIcon(@DrawableRes val mainIcon: Int, val onClick: (() -> Unit)? = null)

/** A message's texts, its icon and what a tap on it does. */
data class MessageContent(
    val title: String,
    val description: String? = null,
    val additionalIcon: MessageIcon? = null,
    val onGlobalAction: (() -> Unit)? = null,
)
