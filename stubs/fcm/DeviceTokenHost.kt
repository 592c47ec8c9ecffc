/*
 * Stand-in for the push token host (Google Play services' instance ID and the messaging server),
 * which can't be had here: it issues this app instance its push token and keeps it, handed to
 * firebase-messaging through the library's instance-ID seam (FirebaseInstanceIdInternal), so that
 * FirebaseMessaging.getToken() answers with the token last issued. The manifest lists its
 * registrar for Firebase's component discovery.
 */
package fcm

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import java.io.IOException
import java.util.UUID

object DeviceTokenHost : FirebaseInstanceIdInternal {

    private val id = UUID.randomUUID().toString()

    @Volatile
    private var token: String? = null

    private val listeners = mutableListOf<FirebaseInstanceIdInternal.NewTokenListener>()

    /** Issues a new token, as the host does when it rotates one; the old one is no longer valid. */
    fun issueToken(): String {
        val issued = "${id}:${UUID.randomUUID()}"
        token = issued
        synchronized(listeners) { listeners.toList() }.forEach { it.onNewToken(issued) }
        return issued
    }

    override fun getId(): String = id

    override fun getToken(): String? = token

    override fun getTokenTask(): Task<String> =
        token?.let { Tasks.forResult(it) } ?: Tasks.forException(IOException("SERVICE_NOT_AVAILABLE"))

    override fun deleteToken(senderId: String, scope: String) {
        token = null
    }

    override fun addNewTokenListener(listener: FirebaseInstanceIdInternal.NewTokenListener) {
        synchronized(listeners) { listeners += listener }
    }
}

/** Hands the token host to Firebase's components. */
class DeviceTokenRegistrar : ComponentRegistrar {
    override fun getComponents(): List<Component<*>> =
        listOf(Component.builder(FirebaseInstanceIdInternal::class.java).factory { DeviceTokenHost }.build())
}
