/*
 * Reads the link that opened the activity as a DataResult and can clear it from the intent.
 */
package app.deeplink

import android.app.Activity
import android.net.Uri
import app.result.DataResult
import app.result.DataResultError
import app.result.DataResultSuccess
import app.validation.ValidationError

/**
 * The link that opened the activity, if one did.
 */
class IntentRepository(private val activity: Activity) {

    fun readUri(): DataResult<Uri?> =
        activity.intent?.data?.let { DataResultSuccess(it) } ?: DataResultError(ValidationError("The intent holds no link."))

    /**
     * Only the data is cleared, while the intent and its extras stay.
     */
    fun clear() {
        activity.intent?.data = null
    }
}
