/*
 * Same shape as ElementPojo, but the nested item is read as a RecordedItemPojo. id and item are
 * each null when absent.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.section

import com.squareup.moshi.Json
import pl.draribex.mobile.data.source.ixdador.service.pojo.RecordedItemPojo

/**
 * One element of a section of recordings: the recorded item it shows.
 */
class SectionElementPojo {
    @Json(name = "id") var id: Int? = null
    @Json(name = "item") var item: RecordedItemPojo? = null
}
