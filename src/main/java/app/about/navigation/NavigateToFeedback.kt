package app.about.navigation

import app.feedback.args.FeedbackScreenArgs
import app.links.ExternalLinks

/**
 * Opens the user's mail app with the feedback message to send.
 */
class NavigateToFeedback(private val links: ExternalLinks) : (FeedbackScreenArgs) -> Unit {
    override fun invoke(feedbackScreenArgs: FeedbackScreenArgs) = links.sendEmail(feedbackScreenArgs.email)
}
