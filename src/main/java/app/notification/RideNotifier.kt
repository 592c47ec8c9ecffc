/*
 * Declares showing, channel setup and cancelling of notifications. Each returns only
 * ActionResult.Success.
 */
package app.notification

import notifications.RideNotificationData
import result.ActionResult

interface RideNotifier {
    fun showNotification(data: RideNotificationData): ActionResult.Success
    fun createNotificationChannel(): ActionResult.Success
    fun cancelNotifications(): ActionResult.Success
}
