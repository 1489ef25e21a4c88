package pl.draribex.mobile.data.source.ixdador.service.pojo

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * Ad-break list parsed from XML, with unknown elements ignored (strict = false).
 */
@Root(strict = false)
data class VmapPojo(

    @field:ElementList
    @param:ElementList
    var adBreaks: List<AdBreak>? = null
)
