/*
 * Reads the starting intent's extras as a DataResult and can replace that intent with an empty
 * one.
 */
package app.deeplink

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.result.DataResult
import app.result.DataResultError
import app.result.DataResultSuccess
import app.validation.ValidationError

/**
 * The extras of the intent that started the activity.
 */
class ActivityIntent(private val activity: Activity) {

    /**
     * No intent or no extras gives an error result, never null.
     */
    fun getExtras(): DataResult<Bundle> =
        activity.intent?.extras?.let { DataResultSuccess(it) } ?: DataResultError(ValidationError("The intent holds no extras."))

    fun clearIntent() {
        activity.intent = Intent()
    }
}
