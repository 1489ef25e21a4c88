/*
 * Groups a product's DASH, HEVC DASH and MP4 URLs, DRM URL and subtitle map; empty holds blank
 * strings and no subtitles.
 */
package pl.draribex.mobile.domain.model.player

data class ProductPlayList(
    val dashUrl: String,
    val dashHevcUrl: String,
    val mp4Url: String,
    val drmUrl: String,
    val subtitles: Map<String, String>
) {
    companion object {
        val empty = ProductPlayList("", "", "", "", emptyMap())
    }
}
