package pl.draribex.mobile.data.source.ixdador.service.pojo

import xml.XmlElementList
import xml.XmlRoot

/**
 * strict = false lets parsing go on past XML elements this class does not declare. The annotation
 * is set on both field and constructor parameter for adBreaks.
 */
@XmlRoot(strict = false)
data class VmapPojo(

    @field:XmlElementList
    @param:XmlElementList
    var adBreaks: List<AdBreak>? = null
)
