package app.stripes

/** A single trickplay stripe image and the timestamps of the frames it contains. */
data class Stripe(val timestamps: List<Long>, val path: String)
