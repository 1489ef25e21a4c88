/*
 * Defines the abstract base for catalog products. Subclasses must supply id, title, since, till
 * and type, while subtitle, serialTitle, number and isFavorite default to null or false.
 */
package app.catalog

import time.Timestamp

abstract class Product {

  enum class ProductType {
    VOD,
    DVB_LIVE,
    OTT_LIVE,
    EPISODE,
    EPG,
    SERIAL,
    BANNER,
    DVB_PROGRAMME,
    OTT_PROGRAMME,
    SEASON,
    SECTION,
    N_PVR,
    LIVE,
    BUNDLE,
    DOWNLOAD,
    CATCH_UP,
    TIMESHIFT,
    VIDEO_SESSION_LIMIT,
    PREVIEW_TAB,
    EMPTY_PROGRAMME,
    NOT_KNOWN
    ;
    
    companion object {
      /**
       * Matches the exact, case-sensitive constant name; any other string, e.g. "vod", yields
       * NOT_KNOWN.
       */
      fun fromName(name: String): ProductType {
        return values().firstOrNull { it.name == name } ?: NOT_KNOWN
      }
    }
  }

  abstract val id: Int

  open val subtitle: String? get() = null


  abstract val title: String

  open val serialTitle: String? get() = null

  abstract val since: Timestamp

  abstract val till: Timestamp

  open val number: Int? get() = null

  open val isFavorite: Boolean get() = false

  abstract val type: ProductType

  companion object
}
