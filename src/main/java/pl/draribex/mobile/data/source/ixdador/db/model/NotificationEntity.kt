/*
 * Holds one notification's display content, its click action and a Long receipt time.
 */
package pl.draribex.mobile.data.source.ixdador.db.model

data class NotificationEntity(
    val id: Int,
    val title: String,
    val body: String,
    val iconUrl: String,
    val isExpandable: Boolean,
    val expandedImageUrl: String,
    val clickAction: String,
    val receivedAt: Long
)
