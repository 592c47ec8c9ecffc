package activityhost

import android.app.Activity

/**
 * Gives the activity on screen, or null when none is.
 */
interface ActivityHost {
    val activity: Activity?

    fun currentActivity(): Activity?
}
