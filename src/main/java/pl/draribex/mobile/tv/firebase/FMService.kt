/*
 * Handles Firebase Cloud Messaging callbacks. Each incoming message is logged, mapped to a domain
 * Notification and given to ShowNotificationUseCase. Each new registration token is passed to
 * PushTokenSender. Both use cases come from Koin by lazy injection, and their results are started
 * with fireAndForget, so neither callback waits for them.
 */
package pl.draribex.mobile.tv.firebase

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import logging.Logger
import menu.PushTokenSender
import notifications.ShowNotificationUseCase
import org.koin.android.ext.android.inject
import pl.draribex.mobile.fireAndForget

class FMService : FirebaseMessagingService() {

    private val tokenRegistrar: PushTokenSender by inject()
    private val notificationShower: ShowNotificationUseCase by inject()

    private fun handleRemoteMessage(remoteMessage: RemoteMessage) {
        Logger.debug("Firebase message.notification?.title: ${remoteMessage.notification?.title}")
        Logger.debug("Firebase message.notification?.body: ${remoteMessage.notification?.body}")
        Logger.debug("Firebase message.data: ${remoteMessage.data.keys.joinToString()} ${remoteMessage.data.values.joinToString()}")
        // A message with a notification payload supplies only its title, body and click action. A
        // data-only message is mapped from its data map, which also carries the icon and expansion
        // fields.
        val notification = remoteMessage.notification?.toDomain() ?: remoteMessage.fromRemoteMessage()
        notificationShower.execute(notification).fireAndForget()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.debug("Notification received ${remoteMessage.notification?.title}")
        handleRemoteMessage(remoteMessage)
    }

    override fun onNewToken(token: String) {
        Logger.debug("onNewToken")
        tokenRegistrar.sendPushToken(token).fireAndForget()
    }
}
