package catalog.model

/**
 * Holds one catalog entry; startTime and endTime are null when the entry has no scheduled window.
 */
class ContentItem (val itemId: Int,
                   val title: String,
                   val `type`: String,
                   val category: String,
                   val locked: Boolean,
                   val imageUrl: String?,
                   val startTime: Long?,
                   val endTime: Long?
){

}
