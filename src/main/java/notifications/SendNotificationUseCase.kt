package notifications

import app.notification.RideNotifier
import push.PushNotification

/**
 * Shows a push message as the ride notification; a message the service could not read (none)
 * shows nothing.
 */
class SendNotificationUseCase(private val rideNotifier: RideNotifier) {

    fun execute(notification: PushNotification?) {
        notification ?: return
        rideNotifier.createNotificationChannel()
        rideNotifier.showNotification(
            RideNotificationData(
                title = notification.title,
                text = notification.message,
                tag = notification.messageId,
                url = notification.actionLink,
                color = notification.notificationColor,
                whenMillis = notification.eventAt,
            )
        )
    }
}
