package pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem

/**
 * The JSON values must be exactly "DESC" or "ASC".
 */
internal enum class SerialSortTypePojo {
  DESC,
  ASC,
}
