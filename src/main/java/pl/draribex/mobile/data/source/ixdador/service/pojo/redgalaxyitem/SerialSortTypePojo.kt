/*
 * Two sort directions for serials, descending and ascending.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem

enum class SerialSortTypePojo {
  DESC,
  ASC,
}
