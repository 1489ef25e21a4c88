/*
 * Extension helpers pick one image URI per format from an item's images, artworks and logos. Each
 * format has its own preference order, and the result is an empty string when no source gives a
 * value.
 */
package pl.draribex.mobile.data.source.ixdador.converter.ixdador.item

import common.FallbackValues
import pl.draribex.mobile.data.source.ixdador.service.pojo.img.get16x9
import pl.draribex.mobile.data.source.ixdador.service.pojo.img.get1x1
import pl.draribex.mobile.data.source.ixdador.service.pojo.img.get3x4
import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo

/**
 * The 3:4 and 1:1 URIs fall back to the cover 16:9 URI when neither images nor artworks supply
 * that format.
 */
internal fun IxdaDorItemPojo.getImage3x4Uri(): String = FallbackValues.firstNonEmptyOrDefault(
    images?.get3x4(),
    artworks?.get3x4(),
    getImageCover16x9Uri()
)

internal fun IxdaDorItemPojo.getImage1x1Uri(): String = FallbackValues.firstNonEmptyOrDefault(
    images?.get1x1(),
    artworks?.get1x1(),
    getImageCover16x9Uri()
)

/**
 * Art prefers artworks over images, while cover prefers images. The Elvis chain skips only null,
 * so an empty string from the first source ends the chain.
 */
internal fun IxdaDorItemPojo.getImageArt16x9Uri(): String = artworks?.get16x9() ?: images?.get16x9() ?: ""

internal fun IxdaDorItemPojo.getImageCover16x9Uri(): String = images?.get16x9() ?: artworks?.get16x9() ?: ""

internal fun IxdaDorItemPojo.getLogoImageUri(): String = logos?.get16x9() ?: images?.get16x9() ?: artworks?.get16x9() ?: ""
