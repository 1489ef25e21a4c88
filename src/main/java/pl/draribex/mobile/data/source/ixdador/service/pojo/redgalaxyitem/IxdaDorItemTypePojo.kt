/*
 * Lists the item kinds the type property can hold, with NOT_DEFINED as its default when type is
 * absent.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem

enum class IxdaDorItemTypePojo {

  VOD,
  BANNER,
  EPISODE,
  LIVE,
  EPG,
  SERIAL,
  SEASON,
  PROGRAMME,
  LIVE_EPG_PROGRAMME,
  PPV,
  SECTION,
  DOWNLOAD,
  CATCH_UP,
  BUNDLE,
  TIMESHIFT,
  VIDEO_SESSION_LIMIT,
  NOT_DEFINED,
  N_PVR,
  NO_ADVERTISING,
  MAX_BITRATE,
  NOT_KNOWN
}
