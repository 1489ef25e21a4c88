/*
 * XML element holding one ad tag URI; non-strict, so unknown content is ignored.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(strict = false)
data class AdSource(
    @param:Element @field:Element var adTagUri: String? = null
)
