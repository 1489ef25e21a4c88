/*
 * Moshi matches constants to the API's strings by exact name, so renaming a constant changes which
 * server value it accepts.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.section

/**
 * Where a section's items come from; unknown names read as NOT_KNOWN, absent as NOT_DEFINED.
 */
enum class SectionContentTypePojo {
    ALGORITHMIC,
    STATIC,
    CATALOG,
    RECOMMENDATION,
    RECOMMENDATION_EDGE,
    SUBSCRIBER_FAVOURITE,
    SUBSCRIBER_WATCHED,
    SUBSCRIBER_RECORDING,
    NOT_DEFINED,
    NOT_KNOWN
}
