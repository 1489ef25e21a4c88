/*
 * Holds only the id read from an item's serial object.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem

import com.squareup.moshi.Json

class IxdaDorSerialItemPojo {

  @Json(name = "id") internal var id: Int? = null
}
