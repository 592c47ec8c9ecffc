package navigation

import android.app.Activity
import android.content.Intent

/**
 * Opens the screen that a menu entry names: the activity of that class in this app.
 */
object NavigationHelper {

    fun navigate(activity: Activity, activityClassName: String) {
        activity.startActivity(Intent().setClassName(activity, activityClassName))
    }
}
