/*
 * Handles push messaging callbacks. A new token triggers a device update, and each incoming
 * message is turned into a PushNotification and handed to the notification use case. Both use
 * cases are injected fields, so they must be set before either callback runs.
 */
package com.belronex.passengerapp.service

import android.annotation.SuppressLint
import com.google.firebase.messaging.RemoteMessage
import com.belronex.taxis1010.R
import device.UpdateDeviceUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import messaging.BaseMessagingService
import notifications.SendNotificationUseCase
import push.PushNotification

class PassengerAppMessagingService : BaseMessagingService() {

    @Inject
    lateinit var sendNotificationUseCase: SendNotificationUseCase
    @Inject
    lateinit var updateDeviceUseCase: UpdateDeviceUseCase

    override fun onNewToken(token: String) {
        // runBlocking holds the calling thread until updateDeviceUseCase.execute finishes on the
        // IO dispatcher.
        runBlocking(Dispatchers.IO) {
            updateDeviceUseCase.execute()
        }
    }

    @SuppressLint("ResourceType")
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        val collapseKey = remoteMessage.collapseKey
        // Reads the colour resource through getString, which yields its string form; the
        // annotation silences lint's resource-type check for this call.
        val colorString = getString(R.color.colorPrimary)

        // The notification is built only when the message has a collapse key, which becomes its
        // messageId; without one, null is passed to execute. The message text and link come from
        // the "message" and "link" data entries, and the title is always null.
        val pushNotification = collapseKey?.let { collapseKey ->
            PushNotification(
                messageId = collapseKey,
                title = null,
                message = data["message"],
                data = data,
                notificationColor = colorString,
                eventAt = 1000L * 3600,
                actionLink = data["link"]
            )
        }

        sendNotificationUseCase.execute(pushNotification)
    }
}
