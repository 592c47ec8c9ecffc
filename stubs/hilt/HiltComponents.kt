/*
 * Stand-in for the components that the Hilt compiler generates for an @HiltAndroidApp application
 * (the compiler is not run in this build): the application, activity-retained and activity
 * components that Hilt's own component managers look up, with the activity injectors that the
 * app's Hilt-style base activities call. The activities have no injected fields; their view models
 * come from the app's object graph.
 */
package hilt

import android.app.Activity
import app.about.AboutInjector
import com.belronex.passengerapp.presentation.screens.about.presentation.AboutActivity
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent

/** The application's component: builds one retained component per activity. */
class ApplicationComponent : GeneratedComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {

    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = object : ActivityRetainedComponentBuilder {
        override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = this

        override fun build(): ActivityRetainedComponent = RetainedComponent()
    }
}

/** Lives as long as the activity's view models; builds the component of each activity instance. */
class RetainedComponent : ActivityRetainedComponent, GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint {

    private val lifecycle = RetainedLifecycleImpl()

    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle

    override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
        private var activity: Activity? = null

        override fun activity(activity: Activity) = apply { this.activity = activity }

        override fun build(): ActivityComponent = ActivityComponentImpl(checkNotNull(activity))
    }
}

/** The component of one activity: the injectors of the activities that have one. */
class ActivityComponentImpl(val activity: Activity) : ActivityComponent, GeneratedComponent, AboutInjector {

    override fun injectAboutActivity(aboutActivity: AboutActivity) {}
}
