package app.feedback.args

import email.EmailAddress

/**
 * The feedback message to write: to whom, with what subject and opening text.
 */
data class FeedbackScreenArgs(val email: EmailAddress)
