/*
 * Builds a new alpha-highlight Shimmer on each call.
 */
package app.card.modifier

import com.facebook.shimmer.Shimmer

/**
 * configures the shimmer visual component
 */
fun createShimmer(): Shimmer {
    // A base alpha of zero makes the areas outside the highlight fully transparent.
    val buildShimmer = Shimmer.AlphaHighlightBuilder()
        .setBaseAlpha(0.0f)
        .setDuration(1000L)
        .setHighlightAlpha(0.5f)
        .setWidthRatio(1.5f)
        .build()

    return buildShimmer
}
