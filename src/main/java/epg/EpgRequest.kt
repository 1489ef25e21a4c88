package epg

import time.Timestamp

/**
 * One EPG load: the section it is for (if any), the channel category, the main category and the
 * day.
 */
data class EpgRequest(
    val section: Any?,
    val categoryId: Int?,
    val mainCategoryId: Int?,
    val day: Timestamp
)
