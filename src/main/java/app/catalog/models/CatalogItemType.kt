/*
 * Lists every kind of catalog entry that the UI models carry in their type field. The empty
 * companion object gives extension functions a place to attach.
 */
package app.catalog.models

enum class CatalogItemType {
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
    LIVE,
    BUNDLE,
    DOWNLOAD,
    PPV,
    VIDEO_SESSION_LIMIT,
    MAX_BITRATE,
    NO_ADVERTISING,
    CLIP,
    CATEGORY,
    MORE,
    PREVIEW_TAB,
    EMPTY_PROGRAMME,
    CATCH_UP,
    TIMESHIFT,
    N_PVR,
    SPECIAL_SERVICE,
    NOT_KNOWN;

    companion object {}
}
