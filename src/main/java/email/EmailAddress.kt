package email

/**
 * An email to write: its recipient, subject and opening text.
 */
data class EmailAddress(val address: String, val subject: String, val body: String)
