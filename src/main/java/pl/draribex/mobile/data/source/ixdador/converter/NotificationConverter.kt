/*
 * Moves notifications between the domain model and the Room table in both directions, copying
 * every field one to one. The POJO form is Nothing, so there is no REST direction. The id travels
 * both ways, so a stored notification keeps its row id after a round trip.
 */
package pl.draribex.mobile.data.source.ixdador.converter

import app.menu.Notification
import pl.draribex.mobile.data.source.ixdador.db.model.NotificationEntity

/**
 * Maps notifications between the domain model and the Room entity; an id of 0 lets the table
 * assign one.
 */
object NotificationConverter : Converter<Nothing, Notification, NotificationEntity> {

    /**
     * A field added to Notification or NotificationEntity must also be added here and in
     * entityToDomain; otherwise it is lost when stored or read.
     */
    override fun domainToEntity(model: Notification): NotificationEntity {
        return NotificationEntity(
            id = model.id,
            title = model.title,
            body = model.body,
            iconUrl = model.iconUrl,
            isExpandable = model.isExpandable,
            expandedImageUrl = model.expandedImageUrl,
            clickAction = model.clickAction,
            receivedAt = model.receivedAt
        )
    }

    /**
     * Named arguments make the different field order harmless.
     */
    override fun entityToDomain(entity: NotificationEntity): Notification {
        return Notification(
            title = entity.title,
            body = entity.body,
            clickAction = entity.clickAction,
            iconUrl = entity.iconUrl,
            isExpandable = entity.isExpandable,
            expandedImageUrl = entity.expandedImageUrl,
            receivedAt = entity.receivedAt,
            id = entity.id
        )
    }
}
