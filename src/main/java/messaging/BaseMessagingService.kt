package messaging

import com.google.firebase.messaging.FirebaseMessagingService
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The base of the app's push messaging service, in the shape that Hilt gives an entry-point
 * service: once created, the app's graph injects its fields through a service component.
 */
abstract class BaseMessagingService : FirebaseMessagingService(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { ServiceComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        (generatedComponent() as MessagingServiceInjector).injectMessagingService(this)
        super.onCreate()
    }
}

/** What the service component injects a messaging service with. */
interface MessagingServiceInjector {
    fun injectMessagingService(service: BaseMessagingService)
}
