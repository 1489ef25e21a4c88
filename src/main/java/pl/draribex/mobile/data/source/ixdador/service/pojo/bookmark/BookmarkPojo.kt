/*
 * Holds one bookmark entry: the bookmarked item, its play time and two timestamps.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.bookmark

import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo
import time.Timestamp

/**
 * Every property defaults to null, so any of them may be absent.
 */
data class BookmarkPojo(
    val item: IxdaDorItemPojo? = null,
    val playTime: Int? = null,
    val modifiedAt: Timestamp? = null,
    val watchedAt: Timestamp? = null
)
