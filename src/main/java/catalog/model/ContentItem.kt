package catalog.model

/**
 * Holds one catalog entry as the player analytics report it; startTime and endTime are null when
 * the entry has no scheduled window. The player analytics tracker fills only the id, texts, live
 * flag, selected quality and bitrate bounds, leaving the rest unset.
 */
class ContentItem (val itemId: Int,
                   val title: String,
                   val `type`: String,
                   val category: String,
                   val locked: Boolean = false,
                   val imageUrl: String? = null,
                   val startTime: Long? = null,
                   val endTime: Long? = null,
                   val isLive: Boolean = false,
                   val quality: String? = null,
                   val maxBitrate: Long? = null,
                   val minBitrate: Long? = null
){

}
