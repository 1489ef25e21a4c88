/*
 * Builds placeholder Vod objects whose field values are mostly fixed or empty. Each call draws a
 * fresh id from RandomGenerator.Default and uses it in the title, lead and description strings. It
 * also draws a release year and a running time. Every item shares one time window, held in the
 * object's two fields.
 */
package catalog.vod

import app.catalog2.CatalogSection
import app.menu.Category
import app.menu.Deeplink
import app.model.episode.MediaItem
import app.model.episode.Vod
import app.random.RandomGenerator
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZonedDateTime

object DefaultVodItems {

    /**
     * Both bounds are computed once, when the object is first used, so every item gets the same
     * window. It runs five hours either side of that moment, not of the call. The two now() calls
     * are separate, so the window can be slightly longer than ten hours.
     */
    private val defaultSince = ZonedDateTime.now().minusHours(5L)
    private val defaultTill = ZonedDateTime.now().plusHours(5L)

    fun createDefaultVodItem(): Vod {
        // The id is the only thing that tells items apart. For example, id 42 gives "VOD 42",
        // "Lead 42" and "Description 42".
        val id = RandomGenerator.Default.nextInt()
        // The arguments are positional, so their order must match the Vod constructor exactly.
        // defaultSince and defaultTill are each passed twice. The year is the current year minus a
        // value drawn from the range 0 to 50; a draw of 7 gives seven years ago.
        return Vod(
                id,
                "VOD $id",
                defaultSince,
                defaultTill,
                null,
                emptyList(),
                "",
                MediaItem.StreamLocation.DEFAULT,
                false,
                false,
                true,
                12,
                false,
                "",
                "Lead $id",
                "Description $id",
                "https://images.unsplash.com/photo-1472457897821-70d3819a0e24?ixlib=rb-1.2.1&ixid=eyJhcHBfaWQiOjEyMDd9&auto=format&fit=crop&w=500&q=80",
                "https://images.unsplash.com/photo-1472457897821-70d3819a0e24?ixlib=rb-1.2.1&ixid=eyJhcHBfaWQiOjEyMDd9&auto=format&fit=crop&w=500&q=80",
                "https://images.unsplash.com/photo-1472457897821-70d3819a0e24?ixlib=rb-1.2.1&ixid=eyJhcHBfaWQiOjEyMDd9&auto=format&fit=crop&w=500&q=80",
                "https://images.unsplash.com/photo-1472457897821-70d3819a0e24?ixlib=rb-1.2.1&ixid=eyJhcHBfaWQiOjEyMDd9&auto=format&fit=crop&w=500&q=80",
                "https://images.unsplash.com/photo-1472457897821-70d3819a0e24?ixlib=rb-1.2.1&ixid=eyJhcHBfaWQiOjEyMDd9&auto=format&fit=crop&w=500&q=80",
                emptyList(),
                emptyList(),
                Category.empty,
                LocalDateTime.now().year - RandomGenerator.Default.nextIntInRange(0, 50),
                emptyList(),
                emptyList(),
                false,
                false,
                false,
                RandomGenerator.Default.nextIntInRange(3600, 7200),
                false,
                false,
                defaultSince,
                defaultTill,
                emptyList(),
                false,
                emptyList(),
                emptyList(),
                emptyMap(),
                emptyList(),
                0,
                Deeplink.EpgDeeplink(0),
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList(),
                null,
                false,
                emptyList(),
                null,
                null,
                null,
                CatalogSection.VideoPreviewType.NONE
        )
    }
}
