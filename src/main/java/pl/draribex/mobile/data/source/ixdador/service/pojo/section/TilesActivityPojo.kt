/*
 * Moshi binds constants by name to the tile activity value in section JSON.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.section

/**
 * What a focused tile plays: nothing, the trailer or the main video.
 */
enum class TilesActivityPojo {
    NONE,
    TRAILER,
    MAIN_VIDEO
}
