/*
 * Maps one XML ad break, two attributes plus a nested ad source, for Simple XML parsing.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Non-strict, so unknown XML content is skipped rather than failing.
 */
@Root(strict = false)
data class AdBreak @JvmOverloads constructor(
    @param:Attribute @field:Attribute var breakId: Int? = null,
    @param:Attribute @field:Attribute var timeOffset: String? = null,
    @param:Element @field:Element var adSource: AdSource? = null
)
