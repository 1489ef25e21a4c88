package app.card.modifier

import com.facebook.shimmer.Shimmer

/**
 * configures the shimmer visual component
 */
fun createShimmer(): Shimmer {
    // Built once for each call; every caller gets its own Shimmer.
    val buildShimmer = Shimmer.a_3()
        .f(0.0f)
        .j(1000L)
        .n(0.5f)
        .u(1.5f)
        .build()

    return buildShimmer
}
