/*
 * Wraps a list of recordings, which is empty when the key is absent.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo

import java.util.ArrayList

data class RecordedItemsWrapperPojoResponse (

    val recordings: List<RecordedItemPojo> = ArrayList()

)
