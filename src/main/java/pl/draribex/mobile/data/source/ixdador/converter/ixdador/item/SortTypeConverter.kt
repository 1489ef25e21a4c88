/*
 * Maps the backend serial sort order one-to-one onto the domain SerialSortType.
 */
package pl.draribex.mobile.data.source.ixdador.converter.ixdador.item

import app.model.episode.SerialSortType
import pl.draribex.mobile.data.source.ixdador.converter.Converter
import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.SerialSortTypePojo

object SortTypeConverter : Converter<SerialSortTypePojo, SerialSortType, Nothing> {

    /**
     * This when has no else branch, so a new SerialSortTypePojo constant breaks compilation until
     * it is mapped here.
     */
    override fun pojoToDomain(pojoModel: SerialSortTypePojo): SerialSortType = when (pojoModel) {
        SerialSortTypePojo.DESC -> SerialSortType.DESC
        SerialSortTypePojo.ASC -> SerialSortType.ASC
    }
}
