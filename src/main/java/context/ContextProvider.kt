package context

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.activity.ComponentActivity
import activityhost.ActivityHost

/**
 * Tracks the activity on top (the one last created or resumed), so that routers and view models can reach the screen on top.
 */
class ContextProvider : ActivityHost, Application.ActivityLifecycleCallbacks {

    override var activity: ComponentActivity? = null
        private set

    override fun currentActivity(): ComponentActivity? = activity

    override fun onActivityResumed(activity: Activity) {
        this.activity = activity as? ComponentActivity
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (this.activity === activity) this.activity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        this.activity = activity as? ComponentActivity
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
