/*
 * Turns schedules into badges in input order, one per non-NORMAL schedule. NORMAL yields none, and
 * duplicates are kept.
 */
package app.catalog.util

import app.catalog.models.CatalogBadge
import content.DisplaySchedule
import content.DisplaySchedule.DisplayScheduleType

/** Maps schedule types to badge display types. */
fun List<DisplaySchedule>.mapToBadges(): List<CatalogBadge> = mapNotNull {
    when (it.type) {
        DisplayScheduleType.NORMAL -> null
        DisplayScheduleType.PREMIERE -> CatalogBadge.NewBadge
        DisplayScheduleType.SOON -> CatalogBadge.ExpiringBadge
        DisplayScheduleType.LAST_BELL -> CatalogBadge.LiveBadge
    }
}
