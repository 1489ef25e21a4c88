/*
 * Moshi binds the element's id and nested item, and either stays null when absent, so readers must
 * check both.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.section

import com.squareup.moshi.Json
import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo

/**
 * One element of a section: the item it shows.
 */
class ElementPojo {
    @Json(name = "id") var id: Int? = null
    @Json(name = "item") var item: IxdaDorItemPojo? = null
}
