/*
 * Converts Firebase messages into the app's Notification model, either from the data map or from
 * the notification payload. Every missing text field becomes an empty string, and each result is
 * stamped with the current time.
 */
package pl.draribex.mobile.tv.firebase

import app.menu.Notification
import com.google.firebase.messaging.RemoteMessage
import logging.Logger

fun RemoteMessage.fromRemoteMessage(): Notification {
    Logger.debug("dataToDomain() $this")
    val title = (data["title"] as? String)?: ""
    val body = (data["body"] as? String)?: ""
    val clickAction = (data["click_action"] as? String)?: ""
    val iconUrl = (data["iconUrl"] as? String)?: ""
    // Only the text "true", in any letter case, gives true; a missing key or any other text gives
    // false.
    val expandable = data["expandable"]?.let { it as? String }?.toBoolean() ?: false
    val expandedImageUrl = (data["expandedImageUrl"] as? String)?: ""
    return Notification(
        title,
        body,
        clickAction,
        iconUrl,
        expandable,
        expandedImageUrl,
        System.currentTimeMillis()
    )
}

fun RemoteMessage.Notification.toDomain(): Notification {
    Logger.debug("toDomain() $this")
    val title = this.title?: ""
    val body = this.body?: ""
    val clickAction = this.clickAction?: ""
    // The notification payload supplies no icon or expansion data here, so those fields get empty
    // or false defaults.
    return Notification(
        title,
        body,
        clickAction,
        "",
        false,
        "",
        System.currentTimeMillis()
    )


}
