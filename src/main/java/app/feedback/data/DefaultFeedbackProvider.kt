package app.feedback.data

import android.app.Application
import app.appversion.AppVersionProvider
import app.feedback.FeedbackProvider
import app.feedback.args.FeedbackScreenArgs
import com.belronex.taxis1010.R
import email.EmailAddress

/**
 * Feedback goes by email to the app's feedback address, telling the app version it is about.
 */
class DefaultFeedbackProvider(
    private val context: Application,
    private val appVersionProvider: AppVersionProvider,
) : FeedbackProvider {

    override fun get() = FeedbackScreenArgs(
        EmailAddress(
            address = context.getString(R.string.feedback_email),
            subject = context.getString(R.string.give_app_feedback_text),
            body = context.getString(R.string.feedback_email_body, appVersionProvider.getAppVersion()),
        )
    )
}
