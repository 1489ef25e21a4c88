/*
 * An item with no preview uses EMPTY: a 0x0 frame size, no stripes and no video preview URL.
 */
package app.model.episode

/**
 * Seek-bar thumbnails of a playable item: the frame size of its stripe images and the stripes
 * themselves, each a vertical image with one frame per listed timestamp.
 */
data class PlaybackPreview(
    val stripesConfig: StripesConfig,
    val stripes: List<Stripe>,
    val videoPreviewUrl: String?
) {
    /** Size in pixels of one frame inside a stripe image. */
    data class StripesConfig(val thumbWidth: Int, val thumbHeight: Int) {
        /**
         * The companion is named FACTORY, so Java reaches the empty config as
         * StripesConfig.FACTORY.getEmpty().
         */
        companion object FACTORY {
            val empty = StripesConfig(0, 0)
        }
    }

    /** One stripe image at path holding a frame for each timestamp, top to bottom. */
    data class Stripe(val timestamps: List<Long>, val path: String)

    companion object {
        /**
         * One shared instance; being a data class, it also equals any other preview with the same
         * empty values.
         */
        val EMPTY = PlaybackPreview(StripesConfig.empty, emptyList(), null)
    }
}
