/*
 * Chooses image URLs for a recorded item. Each getter tries the logos, images and artworks sets in
 * its own fixed priority order. Most getters end in an empty string when no set yields a value.
 */
@file:JvmName("RecordedProgrammeConverterKt")

package pl.draribex.mobile.data.source.ixdador.converter.ixdador.item

import common.FallbackValues
import pl.draribex.mobile.data.source.ixdador.service.pojo.RecordedItemPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.img.get16x9
import pl.draribex.mobile.data.source.ixdador.service.pojo.img.get1x1
import pl.draribex.mobile.data.source.ixdador.service.pojo.img.get3x4

internal fun RecordedItemPojo.getImage1x1Uri(): String = images?.get1x1() ?: artworks?.get1x1() ?: ""

/**
 * Falls back to the cover 16:9 image when no 3:4 image exists. firstNonEmptyOrDefault also skips empty
 * strings, not only nulls.
 */
internal fun RecordedItemPojo.getImage3x4Uri(): String =
    FallbackValues.firstNonEmptyOrDefault(
        images?.get3x4(),
        artworks?.get3x4(),
        getImageCover16x9Uri(),
    )

/**
 * Prefers artworks over images, the reverse of getImageCover16x9Uri, so the two results differ
 * when both sets hold a 16:9 entry.
 */
internal fun RecordedItemPojo.getImageArt16x9Uri(): String = artworks?.get16x9() ?: images?.get16x9() ?: ""

internal fun RecordedItemPojo.getImageCover16x9Uri(): String = images?.get16x9() ?: artworks?.get16x9() ?: ""

/**
 * Only null falls through to the next set, so an empty logo string is returned as it is.
 */
internal fun RecordedItemPojo.getLogoImageUri(): String =
    logos?.get16x9()
        ?: images?.get16x9()
        ?: artworks?.get16x9()
        ?: ""
