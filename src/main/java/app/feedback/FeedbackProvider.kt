package app.feedback

import app.feedback.args.FeedbackScreenArgs

/**
 * Gives what the feedback screen is opened with.
 */
interface FeedbackProvider {
    fun get(): FeedbackScreenArgs
}
