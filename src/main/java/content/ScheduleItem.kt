/*
 * A BaseItem for a scheduled entry whose type and title come from the constructor.
 */
package content

import app.catalog.models.CatalogItemType
import time.Timestamp

class ScheduleItem(
    override val type: CatalogItemType,
    override val title: String,
    since: Timestamp,
    till: Timestamp,
    number: Int,
    ottLiveTitle: String,
    flag: Boolean,
    rank: Int,
    duration: Long
) : BaseItem() {
    /**
     * Every instance reports the shared defaultId of -1, so id cannot tell schedule items apart.
     */
    override val id: Int
        get() = defaultId

    companion object {
        val defaultId: Int = -1
    }
}
