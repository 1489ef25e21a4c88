/*
 * Serial summary: id, rating, title and a SerialSortTypePojo sort type, all nullable.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem

class ProductSeasonSerialPojo {
    var id: Int? = null
    var rating: Int? = null
    var sortType: SerialSortTypePojo? = null
    var title: String? = null
}
