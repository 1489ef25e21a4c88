/*
 * Immutable notification data; the received time and id default to zero when not supplied.
 */
package app.menu

data class Notification(
    val title: String,
    val body: String,
    val clickAction: String,
    val iconUrl: String,
    val isExpandable: Boolean,
    val expandedImageUrl: String,
    val receivedAt: Long = 0L,
    val id: Int = 0
)
