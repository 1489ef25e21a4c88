package tvguide

import episode.LiveItem

/**
 * One row of the programme guide: a live channel with its access flags and the day's programmes.
 */
data class BundledLive(
    val id: String,
    val title: String,
    val coverImageUrl: String?,
    val authenticatedOnly: Boolean,
    val available: Boolean,
    val addKidSegment: Boolean,
    val isAddFreeAccount: Boolean,
    val items: List<LiveItem>
)
