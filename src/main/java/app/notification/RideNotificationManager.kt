/*
 * Builds and posts notifications through NotificationManagerCompat, and turns the callback-based
 * Firebase messaging token task into a suspend call. On Android 8 and above,
 * createNotificationChannel should run before showNotification, because a notification posted to a
 * missing channel is not shown. All notifications share one channel and one numeric ID, so the tag
 * alone decides which earlier notification a new one replaces.
 */
package app.notification

import android.annotation.SuppressLint
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.belronex.taxis1010.R
import notifications.RideNotificationData
import result.ActionResult
import result.DataResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

internal class RideNotificationManager(
    private val context: Application,
) : RideNotifier, TokenProvider {

    private companion object {
        /**
         * This ID is fixed for every post. A post with the same tag as an earlier one replaces it,
         * and a different tag adds a separate notification.
         */
        const val NOTIFICATION_ID = 1
        const val REQUEST_CODE = 888
        const val NOTIFICATION_CHANNEL_ID = "RIDE_TRACKING_NOTIFICATION_CHANNEL_ID"
    }

    @SuppressLint("MissingPermission")
    override fun showNotification(data: RideNotificationData): ActionResult.Success {
        val notificationBuilder = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
            .setContentTitle(data.title)
            .setContentText(data.text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(data.text))
            .setSmallIcon(R.drawable.ic_notification)

        // Opens the app's launcher activity, and a present data.url becomes the intent's data URI.
        // Inside apply, the bare name data still means the function parameter, while this.data is
        // the Intent's own property.
        val intentForNotification =
            Intent.makeMainActivity(context.packageManager.getLaunchIntentForPackage(context.packageName)?.component)
                .apply {
                    data.url?.let {
                        this.data = Uri.parse(it)
                    }
                }

        notificationBuilder.setContentIntent(
            PendingIntent.getActivity(
                context,
                REQUEST_CODE,
                intentForNotification,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        )

        notificationBuilder.priority = NotificationCompat.PRIORITY_HIGH
        notificationBuilder.setOngoing(true)
        // Color.parseColor throws IllegalArgumentException on an unparseable string, and that ends
        // the method before anything is posted.
        data.color?.let { notificationBuilder.color = Color.parseColor(it) }
        // setTimeoutAfter treats the value as a duration in milliseconds, after which the system
        // cancels the notification if it is still shown.
        data.whenMillis?.let { notificationBuilder.setTimeoutAfter(it) }

        val notification = notificationBuilder.build()
        val notificationManager = NotificationManagerCompat.from(context)

        notificationManager.notify(data.tag, NOTIFICATION_ID, notification)
        return ActionResult.Success
    }

    override fun createNotificationChannel(): ActionResult.Success {
        // Channels exist only from API 26. On older versions nothing is created, and Success is
        // still returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.resources.getString(R.string.push_notif_ride_tracking_android_category)
            val descriptionText = context.resources.getString(R.string.notification_channel_description)

            val importance = NotificationManager.IMPORTANCE_DEFAULT

            val mChannel = NotificationChannel(NOTIFICATION_CHANNEL_ID, name, importance).apply {
                description = descriptionText
            }

            val notificationManager = NotificationManagerCompat.from(context)

            notificationManager.createNotificationChannel(mChannel)
        }
        return ActionResult.Success
    }

    override fun cancelNotifications(): ActionResult.Success {
        val notificationManager = NotificationManagerCompat.from(context)

        notificationManager.cancelAll()
        return ActionResult.Success
    }

    override suspend fun getToken(): DataResult<String> {
        // Suspends the caller until TokenCompleteListener resumes it. FirebaseApp.getInstance
        // throws IllegalStateException if no app of that name was initialized, and that exception
        // leaves getToken instead of a DataResult error.
        return suspendCoroutine { cont: Continuation<DataResult<String>> ->
            val task = (FirebaseApp.getInstance("FIREBASE_CLIENT_INSTANCE_NAME")
                .get(FirebaseMessaging::class.java) as FirebaseMessaging).token
            task.addOnCompleteListener(TokenCompleteListener(cont))
        }
    }
}
