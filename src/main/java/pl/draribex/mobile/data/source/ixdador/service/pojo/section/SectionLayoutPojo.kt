/*
 * Moshi matches constants to API strings by exact name, so renaming or removing one changes which
 * layouts are recognised.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.section

/**
 * Layout of a section as the API names it; a name this app does not know reads as NOT_KNOWN
 * (see the Moshi set-up), an absent one stays NOT_DEFINED.
 */
enum class SectionLayoutPojo {
    LOGO,
    HERO,
    BANNER,
    BANNER_WITH_BULLETS,
    BANNER_WITH_BULLETS_AND_PLAYER,
    CATALOG,
    COLLECTION,
    BILLBOARD,
    ONE_LINE,
    ONE_LINE_TOP,
    ONE_LINE_VERTICAL,
    ONE_LINE_CIRCLE,
    ONE_LINE_LARGE_CIRCLE,
    ONE_LINE_SMALL_CIRCLE,
    ONE_LINE_WITH_DETAILS,
    TWO_LINES,
    TWO_LINES_WITH_LOGO,
    LIVE,
    EPG,
    EPG_FILTER,
    EPG_SIMPLE,
    EPG_FULL,
    GRID,
    GRID_WITH_DETAILS,
    /**
     * The two fallback constants name no layout, yet an exhaustive when over this enum must still
     * cover them.
     */
    NOT_DEFINED,
    NOT_KNOWN
}
