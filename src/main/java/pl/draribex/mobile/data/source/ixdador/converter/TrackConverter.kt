/*
 * Converts one product's audio track list into a map from language to track type.
 */
package pl.draribex.mobile.data.source.ixdador.converter

import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.ProductLanguagePojo

/**
 * Audio tracks as a map from language code to track type; tracks without a language are dropped
 * and a later track of the same language wins.
 */
object TrackConverter : Converter<List<ProductLanguagePojo>, Map<String, String>, Nothing> {
    /**
     * For [pl/main, en/null, pl/extra] the result is {pl: extra, en: ""}. A repeated key keeps the
     * position of its first occurrence but takes its last value.
     */
    override fun pojoToDomain(pojoModel: List<ProductLanguagePojo>): Map<String, String> =
        pojoModel
            .filter { it.language != null }
            .associate { it.language!! to it.type.orEmpty() }
}
